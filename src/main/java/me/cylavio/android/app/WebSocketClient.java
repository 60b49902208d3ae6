/*
 * An open WebSocket (a thin layer over OkHttp 2's okhttp-ws): text frames go to the string
 * listener; close ends the socket.
 */
package me.cylavio.android.app;

import com.squareup.okhttp.ws.WebSocket;

import java.io.IOException;

public class WebSocketClient {
    private final WebSocket socket;
    volatile WebSocketStringListener stringListener;

    WebSocketClient(WebSocket socket) {
        this.socket = socket;
    }

    public void setStringListener(WebSocketStringListener listener) {
        this.stringListener = listener;
    }

    public void close() {
        stringListener = null;
        try {
            socket.close(1000, null);
        } catch (IOException | IllegalStateException ignored) {
            // already closed by the other side
        }
    }
}
