package me.cylavio.android.app;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Iterator;

import me.cylavio.android.GsonFactory;
import me.cylavio.android.Logger;
import me.cylavio.android.ServiceBinder;
import me.cylavio.android.WebSocketContentListener2;
import me.cylavio.android.WebSocketMessageHandler;
import me.cylavio.android.WebSocketMessageToken;
import me.cylavio.android.model.WebSocketContent;
import me.cylavio.android.model.WebSocketMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class WebSocketService extends Service implements
        WebSocketConnectListener, WebSocketStringListener {

    /**
     * Returned from onBind so bound clients can reach this service.
     */
    private final ServiceBinder binder = new ServiceBinder(this);
    private final Handler.Callback handlerCallback = new WebSocketMessageHandler(
            this);
    private WebSocketContentListener2 listener;
    private WebSocketClient client;
    private int pendingConnects;
    private boolean attached;
    private String url;
    private Gson gson;
    private Handler handler;

    public static WebSocketContentListener2 getContentListener(WebSocketService service) {
        return service.listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A Handler made without a Looper uses the current thread's looper; onCreate runs on the
        // main thread, so parsed messages are handled there.
        handler = new Handler(handlerCallback);
        gson = GsonFactory.createDefault();
        Logger.debug("WebSocketService.onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logger.debug("WebSocketService.onBind");
        return binder;
    }

    @Override
    public void onDestroy() {
        closeClient();
        super.onDestroy();
        Logger.debug("WebSocketService.onDestroy");
    }

    @Override
    public void onConnectCompleted(Exception exception, WebSocketClient webSocketClient) {
        // On failure no client is stored; attach has already closed and cleared the old one.
        pendingConnects--;
        if (exception == null && webSocketClient != null && (!attached || pendingConnects > 0)) {
            webSocketClient.close();
            return;
        }
        if (exception != null) {
            Logger.errorWithThrowable("Error attaching websocket", exception);
        } else {
            Logger.errorFormatted("Connected to WebSocket: %s", url);
            client = webSocketClient;
            client.setStringListener(this);
        }
    }

    @Override
    public void onStringAvailable(String message) {
        Logger.debugFormatted("onStringAvailable: %s", message);
        // Parsing happens on the socket's callback thread; only the finished content crosses to
        // the handler.
        Message mMessage = handler.obtainMessage(1);
        Bundle data = new Bundle();
        WebSocketContent content = parseContent(message);
        data.putParcelable("websocket_content", content);
        mMessage.setData(data);
        handler.sendMessage(mMessage);
    }

    public void setListener(WebSocketContentListener2 listener) {
        this.listener = listener;
    }

    public void attachWebSocket(String url) {
        this.url = toHttpUrl(url);
        closeClient();
        attached = true;
        pendingConnects++;
        Logger.debugFormatted("Attach websocket: %s", this.url);
        WebSocketManager.getInstance().connect(this.url, null, this);
    }

    public void detachWebSocket() {
        closeClient();
        Logger.debugFormatted("Detach websocket: %s", url);
    }

    private void closeClient() {
        attached = false;
        if (client != null) {
            client.close();
            client = null;
        }
    }

    private String toHttpUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.startsWith("ws://")) {
            return url.replaceFirst("ws://", "http://");
        } else {
            return url;
        }
    }

    /**
     * Gson reads the frame with the type from WebSocketMessageToken. The inner content is then
     * written back to JSON so its keys can be read. Each key is set as the message name in turn,
     * so the last key the iterator gives wins; with no keys the name is left alone. A
     * JSONException is only logged, and the content is still returned.
     */
    private WebSocketContent parseContent(String messageText) {
        Type mMessageType = new WebSocketMessageToken(this).getType();
        WebSocketMessage message = gson.fromJson(messageText, mMessageType);
        WebSocketContent content = message.getText();
        try {
            String contentText = gson.toJson(content);
            JSONObject jsonObject = new JSONObject(contentText);
            Iterator<String> jsonKeys = jsonObject.keys();
            while (jsonKeys.hasNext()) {
                String next = jsonKeys.next();
                content.setMessageName(next);
            }
        } catch (JSONException e) {
            Logger.errorWithThrowable("Error parsing WebSocketContent", e);
        }
        return content;
    }

}
