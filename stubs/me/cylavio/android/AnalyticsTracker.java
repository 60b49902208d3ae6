/*
 * Stand-in for the analytics SDK the app reported to: it writes the events and pages it is told
 * about to the log (when logging is on) instead of sending them anywhere.
 */
package me.cylavio.android;

import android.content.Context;
import android.util.Log;

public class AnalyticsTracker {
  private static boolean logEnabled;

  public static void track(Context context, String name) {
    record("event " + name);
  }

  public static void onPageStart(String page) {
    record("page start " + page);
  }

  public static void onPageEnd(String page) {
    record("page end " + page);
  }

  public static void onResume(Context context) {
    record("resume " + context.getClass().getSimpleName());
  }

  public static void onPause(Context context) {
    record("pause " + context.getClass().getSimpleName());
  }

  public static void setLogEnabled(boolean enabled) {
    logEnabled = enabled;
  }

  public static void setDebug(boolean debug) {
  }

  private static void record(String entry) {
    if (logEnabled) {
      Log.d("AnalyticsTracker", entry);
    }
  }
}
