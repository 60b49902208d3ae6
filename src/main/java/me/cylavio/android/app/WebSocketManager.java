/*
 * Opens WebSockets (a thin layer over OkHttp 2's okhttp-ws). The URL is given as http(s); the
 * protocol, when not null, is sent as Sec-WebSocket-Protocol.
 */
package me.cylavio.android.app;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;
import com.squareup.okhttp.ws.WebSocket;
import com.squareup.okhttp.ws.WebSocketCall;
import com.squareup.okhttp.ws.WebSocketListener;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okio.Buffer;

public class WebSocketManager {
    /**
     * One manager and one OkHttpClient serve every connection; both are made when the class loads.
     */
    private static final WebSocketManager INSTANCE = new WebSocketManager();
    private final OkHttpClient client = new OkHttpClient();

    private WebSocketManager() {
        // A room stays quiet for as long as nobody in it acts, so reading never times out.
        client.setReadTimeout(0, TimeUnit.MILLISECONDS);
    }

    public static WebSocketManager getInstance() {
        return INSTANCE;
    }

    /**
     * The listener hears of every outcome: onOpen calls it with a null exception and the new
     * client, onFailure with the exception and a null client.
     */
    public void connect(String url, String protocol, final WebSocketConnectListener listener) {
        Request.Builder request = new Request.Builder().url(url);
        // With a null protocol no Sec-WebSocket-Protocol header is sent at all.
        if (protocol != null) {
            request.header("Sec-WebSocket-Protocol", protocol);
        }
        WebSocketCall.create(client, request.build()).enqueue(new WebSocketListener() {
            // Set in onOpen and read in onMessage, so messages are expected only after the socket
            // has opened.
            private WebSocketClient socketClient;

            @Override public void onOpen(WebSocket webSocket, Response response) {
                socketClient = new WebSocketClient(webSocket);
                listener.onConnectCompleted(null, socketClient);
            }

            @Override public void onFailure(IOException e, Response response) {
                listener.onConnectCompleted(e, null);
            }

            @Override public void onMessage(ResponseBody message) throws IOException {
                // The body is read before the type check, so a binary frame is consumed and then
                // dropped.
                String text = message.string();
                // The volatile listener is read once into a local, so a close that nulls it
                // between the check and the call cannot cause a NullPointerException.
                WebSocketStringListener stringListener = socketClient.stringListener;
                if (stringListener != null && WebSocket.TEXT.equals(message.contentType())) {
                    stringListener.onStringAvailable(text);
                }
            }

            // Pongs and closes from the other side are ignored; neither listener is told when the
            // socket closes.
            @Override public void onPong(Buffer payload) {
            }

            @Override public void onClose(int code, String reason) {
            }
        });
    }
}
