/*
 * Passes the outcome of an account request to the activity: success goes to handleRequestSuccess
 * and an I/O error goes to handleRequestFailure. The response body is not read here.
 */
package me.cylavio.android;

import java.io.IOException;

import me.cylavio.android.app.UserAccountActivity;

public class UserAccountCallback extends ApiCallback {

    final UserAccountActivity activity;

    public UserAccountCallback(UserAccountActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseText) {
        UserAccountActivity.handleRequestSuccess(activity);
    }

    @Override
    public void onError(IOException e) {
        UserAccountActivity.handleRequestFailure(activity);
    }

}
