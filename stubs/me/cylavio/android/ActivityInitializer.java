/*
 * Stand-in for the push SDK's per-activity start hook, which the SDK wants called from each
 * activity's onCreate to count app starts. Nothing is counted here.
 */
package me.cylavio.android;

import android.app.Activity;

public class ActivityInitializer {

  public static void init(Activity activity) {
  }
}
