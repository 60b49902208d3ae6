package me.cylavio.android;

import me.cylavio.android.app.PasswordResetActivity;

/**
 * Reply of /v1/auth/change_password: on success the activity shows its success dialog.
 */
public class ChangePasswordCallback extends ApiCallback {
    final PasswordResetActivity activity;

    public ChangePasswordCallback(PasswordResetActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        PasswordResetActivity.showSuccessDialog(this.activity);
    }
}
