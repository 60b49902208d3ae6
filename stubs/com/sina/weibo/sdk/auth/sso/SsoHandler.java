/*
 * Stand-in for the Weibo SDK's single sign-on. There is no Weibo app here: authorize answers at
 * once, as the Weibo app does when the user agrees, with a fresh token for this device's stand-in
 * Weibo account (its uid is kept, so a second sign-in finds the same account).
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

public class SsoHandler {
  private final Activity activity;

  public SsoHandler(Activity activity, AuthInfo authInfo) {
    this.activity = activity;
  }

  public void authorize(WeiboAuthListener listener) {
    SharedPreferences prefs = activity.getSharedPreferences("weibo", Context.MODE_PRIVATE);
    if (!prefs.contains("uid")) {
      prefs.edit().putString("uid", String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()))).apply();
    }
    Bundle values = new Bundle();
    values.putString("access_token", UUID.randomUUID().toString().replace("-", ""));
    values.putString("uid", prefs.getString("uid", ""));
    listener.onComplete(values);
  }

  public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
  }
}
