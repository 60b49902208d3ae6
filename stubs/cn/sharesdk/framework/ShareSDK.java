/*
 * Stand-in for ShareSDK's entry point: there is no share service here, so a platform found by
 * name shares by reporting success to its listener.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

  public static void initSDK(Context context) {
  }

  public static void initSDK(Context context, String appKey) {
  }

  public static Platform getPlatform(String name) {
    return new Platform(name);
  }
}
