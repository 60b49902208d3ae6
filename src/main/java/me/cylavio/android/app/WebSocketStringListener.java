/*
 * Receives each text frame of a WebSocketClient.
 */
package me.cylavio.android.app;

public interface WebSocketStringListener {
    void onStringAvailable(String message);
}
