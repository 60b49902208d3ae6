/*
 * Callback that receives each WebSocketContent passed on by WebSocketMessageHandler.
 */
package me.cylavio.android;

import me.cylavio.android.model.WebSocketContent;

public interface WebSocketContentListener2 {

    void onContent(WebSocketContent content);

}
