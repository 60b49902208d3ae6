/*
 * Handler callback for messages whose what is 1. It takes the parcelable stored under
 * websocket_content in the message data and passes it to the service's content listener. When no
 * listener is set, the content is not read.
 */
package me.cylavio.android;

import android.os.Handler;
import android.os.Message;

import me.cylavio.android.app.WebSocketService;
import me.cylavio.android.model.WebSocketContent;

public class WebSocketMessageHandler implements Handler.Callback {

    final WebSocketService service;

    public WebSocketMessageHandler(WebSocketService service) {
        this.service = service;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            if (WebSocketService.getContentListener(service) != null) {
                WebSocketContent content =
                        msg.getData().getParcelable("websocket_content");
                WebSocketService.getContentListener(service).onContent(content);
            }
        }
        // Returning true marks every message as handled, including those with other what values,
        // so the Handler's own handleMessage is never reached.
        return true;
    }
}
