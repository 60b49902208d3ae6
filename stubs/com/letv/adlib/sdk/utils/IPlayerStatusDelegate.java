/*
 * Stand-in for the ad SDK's view of the player it serves.
 */
package com.letv.adlib.sdk.utils;

import android.graphics.Rect;

public interface IPlayerStatusDelegate {
  void resumeVideo();

  void pauseVideo();

  int getVideoCurrentTime();

  Rect getPlayerRect();

  int getCurADPlayerCurTime();

  void WriteLog(String tag, String level, String msg);
}
