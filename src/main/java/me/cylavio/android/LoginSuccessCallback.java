/*
 * Completes a successful login. It records the event, parses the body as HttpResult<LoginResult>,
 * and stores the access token, refresh token and user through SessionManager. It then tells
 * LoginActivity whether the account is new.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.LoginActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

public class LoginSuccessCallback extends ApiCallback {

    final LoginActivity activity;

    public LoginSuccessCallback(LoginActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        activity.getPushHelper().trackDidLogIn();
        Type type = new LoginResultTypeToken2(this).getType();
        HttpResult<LoginResult> result = activity.getGson().fromJson(content, type);

        SessionManager authenticator = new SessionManager(activity);
        // The session is saved before onLoginSuccess runs, so it is already stored when that call
        // executes.
        authenticator.saveUser(result.getResult().getAccessToken(), result.getResult().getRefreshToken(), result.getResult().getUser());
        LoginActivity.onLoginSuccess(activity, result.getResult().getIsNewUser());
    }
}
