/*
 * Stand-in for the play-tracking library the SDK's IRTracker used (its classes kept their
 * obfuscated names ui, uj, uk): the device's tracking id (uaid) and the tracked app.
 */
package me.cylavio.android;

import android.content.Context;

import java.util.UUID;

public class ui {
  private final Context context;
  private String uaid;

  public ui(Context context) {
    this.context = context;
  }

  /** A new tracking id. */
  public static String a() {
    return UUID.randomUUID().toString().replace("-", "");
  }

  public void a(String uaid) {
    this.uaid = uaid;
  }

  /** The tracked app, by its package. */
  public String b() {
    return context.getPackageName();
  }
}
