/*
 * Stand-in for the Letv player skin's callback into the app: switching the live of an event, and
 * making a player for a surface the skin owns.
 */
package com.letv.skin.interfacev1;

import android.view.SurfaceHolder;

import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;

public interface IActionCallback {
  void switchMultLive(String liveId);

  ISplayer createPlayerCallback(SurfaceHolder holder, String url, OnPlayStateListener listener);
}
