/*
 * Passes the raw body of a successful forgot-password request to
 * ForgetPasswordActivity.handleResponse, which does the parsing. Errors keep ApiCallback's
 * handling.
 */
package me.cylavio.android;

import me.cylavio.android.app.ForgetPasswordActivity;

public class ForgetPasswordCallback extends ApiCallback {
    final ForgetPasswordActivity activity;

    public ForgetPasswordCallback(ForgetPasswordActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        ForgetPasswordActivity.handleResponse(this.activity, str);
    }
}
