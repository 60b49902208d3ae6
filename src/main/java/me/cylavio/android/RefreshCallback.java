/*
 * Parses a refresh reply and stores the new access token, refresh token and user through
 * SessionManager; onSuccess runs on the main thread through ApiCallback's handler.
 */
package me.cylavio.android;

import com.google.gson.Gson;

import java.lang.reflect.Type;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

class RefreshCallback extends ApiCallback {
  final TokenRefresher refresher;

  RefreshCallback(TokenRefresher cls, ApiTag tag) {
    super(tag);
    refresher = cls;
  }

  @Override public void onSuccess(String result) {
    // The TypeToken subclass keeps the generic arguments so Gson can build the nested
    // HttpResult<LoginResult>.
    Type refreshResultType = new RefreshResultType(this).getType();
    HttpResult<LoginResult> httpResult = new Gson().fromJson(result, refreshResultType);
    SessionManager userSessionManager = new SessionManager(refresher.appContext);
    userSessionManager.saveUser(httpResult.getResult().getAccessToken(),
        httpResult.getResult().getRefreshToken(), httpResult.getResult().getUser());
  }
}
