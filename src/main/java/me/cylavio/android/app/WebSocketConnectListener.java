/*
 * Told when WebSocketManager.connect has opened the socket (exception null), and when the socket
 * fails, before or after it opened.
 */
package me.cylavio.android.app;

public interface WebSocketConnectListener {
    void onConnectCompleted(Exception exception, WebSocketClient client);
}
