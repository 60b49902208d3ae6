/*
 * Runs on the main looper and turns ApiCallback's message codes into calls: 1 passes the string to
 * onSuccess, 2 passes the exception, possibly null, to onError. Both calls happen only while the
 * owner's listener is active.
 */
package me.cylavio.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;

class MainThreadHandler extends Handler {
  private final ApiCallback owner;

  public MainThreadHandler(ApiCallback cls) {
    super(Looper.getMainLooper());
    owner = cls;
  }

  private boolean isOwnerActive() {
    return owner != null && owner.isListenerActive();
  }

  @Override public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1: // successful
        String result = (String) msg.obj;
        if (isOwnerActive()) owner.onSuccess(result);
        break;
      case 2: // failed
        IOException e = (IOException) msg.obj;
        if (isOwnerActive()) owner.onError(e);
        break;
      default:
        // Any other code goes to the default Handler handling.
        super.handleMessage(msg);
    }
  }
}
