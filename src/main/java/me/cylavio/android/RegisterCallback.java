/*
 * Passes the unparsed body of a successful register reply to RegisterActivity.onRegisterResult. No
 * parsing takes place in this class.
 */
package me.cylavio.android;

import me.cylavio.android.app.RegisterActivity;

public class RegisterCallback extends ApiCallback {

    public RegisterCallback(RegisterActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        RegisterActivity.onRegisterResult(activity, body);
    }

    final RegisterActivity activity;
}
