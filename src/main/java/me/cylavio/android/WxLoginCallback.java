/*
 * Handles a successful login reply for WXEntryActivity. It cancels the activity's request client
 * and parses the body as HttpResult<LoginResult> with the activity's Gson. It then saves the
 * tokens and user through SessionManager and opens the next screen, which is chosen by the reply's
 * new-user flag.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;
import me.cylavio.android.wxapi.WXEntryActivity;

public class WxLoginCallback extends ApiCallback {
  final WXEntryActivity activity;

  public WxLoginCallback(WXEntryActivity activity, ApiTag listen) {
    super(listen);
    this.activity = activity;
  }

  @Override public void onSuccess(String result) {
      WXEntryActivity.getRequestClient(activity).cancel();
      Type loginResultType = new WxLoginResultType(this).getType();
      HttpResult<LoginResult> loginResult
          = WXEntryActivity.getGson(activity).fromJson(result, loginResultType);
      SessionManager userSessionManager = new SessionManager(activity);
      userSessionManager.saveUser(loginResult.getResult().getAccessToken(),
              loginResult.getResult().getRefreshToken(), loginResult.getResult().getUser());
      WXEntryActivity.openNextScreen(activity, loginResult.getResult().getIsNewUser());
  }
}
