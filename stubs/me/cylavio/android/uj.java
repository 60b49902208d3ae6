/*
 * Stand-in for the play-tracking library's sender (see ui). There is no tracking service here:
 * the record becomes a tracking URL as the library built it, and sending only logs it.
 */
package me.cylavio.android;

import android.content.Context;
import android.util.Log;

public class uj {

  public static String a(Context context, uk info, String code) {
    return "http://ir.vendor.example/track?code=" + code + "&app=" + info.app + "&vu=" + info.video
        + "&vendor=" + info.vendor + "&action=" + info.action + "&t1=" + info.first + "&t2=" + info.second;
  }

  /** 1 once the record is handed on (here: logged). */
  public static int b(Context context, String url) {
    Log.d("uj", url);
    return 1;
  }
}
