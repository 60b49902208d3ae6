/*
 * Passes a login response body to LoginActivity.handleLoginResponse. On an IOException it shows
 * the error_login_failed message on that activity.
 */
package me.cylavio.android;

import java.io.IOException;

import me.cylavio.android.app.LoginActivity;

public class LoginCallback extends ApiCallback {

    final LoginActivity activity;

    public LoginCallback(LoginActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        LoginActivity.handleLoginResponse(activity, content);
    }

    @Override
    public void onError(IOException e) {
        LoginActivity.showError(activity, R.string.error_login_failed);
    }
}
