/*
 * Stand-in for the JPush SDK's entry point. init gives this install a registration id (kept in
 * its own preferences) and announces it with the SDK's registration broadcast, as the SDK does
 * once its server has registered the device; the rest keeps the SDK's call surface.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {
  public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
  public static final String ACTION_NOTIFICATION_RECEIVED =
      "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
  public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
  public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
  public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

  private static final String KEY = "registration_id";

  public static void init(Context context) {
    SharedPreferences prefs = prefs(context);
    if (!prefs.contains(KEY)) {
      prefs.edit().putString(KEY, UUID.randomUUID().toString().replace("-", "")).apply();
    }
    Intent intent = new Intent(ACTION_REGISTRATION_ID)
        .setPackage(context.getPackageName())
        .putExtra(EXTRA_REGISTRATION_ID, getRegistrationID(context));
    context.sendBroadcast(intent);
  }

  public static String getRegistrationID(Context context) {
    return prefs(context).getString(KEY, "");
  }

  public static void setDebugMode(boolean debug) {
  }

  public static void onResume(Context context) {
  }

  public static void onPause(Context context) {
  }

  private static SharedPreferences prefs(Context context) {
    return context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
  }
}
