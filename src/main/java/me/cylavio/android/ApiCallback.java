/*
 * Carries HTTP results to the main thread. onResponse and onFailure post code 1 with the body
 * string or code 2 with the exception to a MainThreadHandler. That handler calls onSuccess or
 * onError only while the ApiTag listener is present and authenticated. Subclasses override those
 * two empty hooks.
 */
package me.cylavio.android;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;

import me.cylavio.android.model.StringParser;

public class ApiCallback implements Callback {
  private final StringParser parser;
  private final ApiTag listener;
  private final Handler handler = new MainThreadHandler(this);

  public ApiCallback(ApiTag listen) {
    listener = listen;
    parser = new StringParser();
  }

  public boolean isListenerActive() {
    return listener != null && listener.isAuthenticated();
  }

  @Override public void onFailure(HttpRequest httpRequest, IOException e) {
    Message msg = Message.obtain();
    msg.what = 2; // failed
    msg.obj = e;
    handler.sendMessage(msg);
  }

  @Override public void onResponse(ParseSource source) {
    if (source.isSuccessful()) {
      String result = parser.parse(source);
      Message msg = Message.obtain();
      msg.what = 1; // successful
      msg.obj = result;
      handler.sendMessage(msg);
      Logger.debugFormatted("call successful, callback: %s", source.getCallback());
    } else {
      // An unsuccessful response posts code 2 with no exception attached, so onError receives
      // null.
      Message msg = Message.obtain();
      msg.what = 2; // failed
      handler.sendMessage(msg);
      Logger.errorFormatted("call failed, callback: %s", source.getCallback());
    }
  }

  public void onSuccess(String result) {
    // Called in UI thread
  }

  public void onError(IOException e) {
    // Called in UI thread
  }
}
