/*
 * Told once when WebSocketManager.connect has opened the socket (exception null) or failed.
 */
package me.cylavio.android.app;

public interface WebSocketConnectListener {
    void onConnectCompleted(Exception exception, WebSocketClient client);
}
