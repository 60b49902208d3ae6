/*
 * Relays each socket message from the chat service to the live room's handleMessage. It reaches
 * the activity through the service connection that created it.
 */
package me.cylavio.android;

import me.cylavio.android.model.WebSocketContent;

class WebSocketContentListener implements WebSocketContentListener2 {
    final WebSocketServiceConnection connection;

    WebSocketContentListener(WebSocketServiceConnection webSocketServiceConnection) {
        this.connection = webSocketServiceConnection;
    }

    @Override
    public void onContent(WebSocketContent webSocketContent) {
        this.connection.activity.handleMessage(webSocketContent);
    }
}
