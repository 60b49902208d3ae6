/*
 * Stand-in for the Weibo SDK's access token, read from the values the authorization returns.
 */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
  private String token;
  private String uid;

  public static Oauth2AccessToken parseAccessToken(Bundle values) {
    Oauth2AccessToken accessToken = new Oauth2AccessToken();
    if (values != null) {
      accessToken.token = values.getString("access_token");
      accessToken.uid = values.getString("uid");
    }
    return accessToken;
  }

  public boolean isSessionValid() {
    return !TextUtils.isEmpty(token);
  }

  public String getToken() {
    return token;
  }

  public String getUid() {
    return uid;
  }
}
