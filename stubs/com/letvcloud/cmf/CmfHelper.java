/*
 * Stand-in for the native CDE / LinkShell local service the player SDK runs its streams through.
 * There is no local service here: start reports it connected and ready, and a LinkShell URL is
 * the URL itself, so streams are fetched directly.
 */
package com.letvcloud.cmf;

import android.content.Context;

public class CmfHelper {
  private static CmfHelper instance;
  private OnServerConnectionListener listener;
  private boolean started;

  public static synchronized void init(Context context, String params) {
    if (instance == null) {
      instance = new CmfHelper();
    }
  }

  public static synchronized CmfHelper getInstance() {
    return instance;
  }

  public void setOnServerConnectionListener(OnServerConnectionListener listener) {
    this.listener = listener;
  }

  public void start() {
    started = true;
    if (listener != null) {
      listener.onServerConnected(true, true);
    }
  }

  public void stop(boolean release) {
    started = false;
    if (listener != null) {
      listener.onServerDisconnected(0);
    }
  }

  public String getCdeVersion() {
    return "stand-in";
  }

  public String getLinkShellUrl(String url, boolean encrypt) {
    return url;
  }

  public boolean cdeReady() {
    return started;
  }

  public boolean linkShellReady() {
    return started;
  }

  public interface OnServerConnectionListener {
    void onServerDisconnected(int code);

    void onServerConnected(boolean cdeReady, boolean linkShellReady);
  }
}
