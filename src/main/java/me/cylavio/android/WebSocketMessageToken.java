/*
 * Gson type token for WebSocketMessage, which keeps a reference to the WebSocketService alongside
 * the captured type.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.WebSocketService;
import me.cylavio.android.model.WebSocketMessage;

public class WebSocketMessageToken extends TypeToken<WebSocketMessage> {

    final WebSocketService service;

    public WebSocketMessageToken(WebSocketService service) {
        this.service = service;
    }
}
