/*
 * Lets the user change their password. The submit button checks the three fields, then posts the
 * old and new passwords to change_password, and ChangePasswordCallback handles the reply. A failed
 * check shows an alert. The success dialog is not cancelable, and its result finishes the activity
 * through onFragmentResult.
 */
package me.cylavio.android.app;

import me.cylavio.android.ChangePasswordCallback;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.ApiRequestBuilder;

public class PasswordResetActivity extends BaseActivity implements OnFragmentResultListener {

    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private EditText confirmPasswordInput;
    private View submitButton;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_reset);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.title_activity_password_reset);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        oldPasswordInput = (EditText) findViewById(R.id.old_password);
        newPasswordInput = (EditText) findViewById(R.id.new_password);
        confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);
        submitButton = findViewById(R.id.submit);

        submitButton.setOnClickListener(this);
    }


    /**
     * Checks run in order and stop at the first failure: an empty old password, then a new
     * password under 6 characters (for example, "abc12" with 5 is rejected), then a confirmation
     * that does not match.
     */
    private void validateAndSubmit() {
        if (TextUtils.isEmpty(oldPasswordInput.getText().toString())) {
            showToast(R.string.empty_old_password);
        } else if (newPasswordInput.getText().toString().length() < 6) {
            showToast(R.string.password_too_short);
        } else if (!newPasswordInput.getText().toString().equals(
                confirmPasswordInput.getText().toString())) {
            showToast(R.string.password_confirmed_not_matched);
        } else {
            changePassword();
        }
    }

    /**
     * Only the old and new passwords are sent; the confirmation field is checked on the device
     * only.
     */
    private void changePassword() {
        FormBody params = new ParamsBuilder()
                .add("old_password", oldPasswordInput.getText().toString())
                .add("password", newPasswordInput.getText().toString())
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/auth/change_password");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();
        getHttpClient().newCall(request)
                .enqueue(new ChangePasswordCallback(PasswordResetActivity.this, this));
    }

    /**
     * Its id, dialog_request_password_reset, routes the result to onFragmentResult, which finishes
     * the activity.
     */
    private void showSuccessDialog() {
        AlertDialogBuilder builder =
                new AlertDialogBuilder(this, R.id.dialog_request_password_reset);
        builder.setMessage(R.string.password_reset_success)
                .setStyle(1)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onClick(View v) {
        // The base class handler runs first, then submit clicks are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                validateAndSubmit();
                break;
        }
    }

    @Override
    public void onFragmentResult(int dialogId, int which, Bundle data) {
        switch (dialogId) {
            case R.id.dialog_request_password_reset:
                finish();
                break;
        }
    }

    /**
     * Shows an alert dialog with id 111 rather than a toast; onFragmentResult has no case for that
     * id.
     */
    private void showToast(int message) {
        new AlertDialogBuilder(this, 111).setMessage(message)
                .setStyle(1)
                .show();
    }

    /**
     * Static entry that lets code outside the class show the private success dialog.
     */
    public static void showSuccessDialog(PasswordResetActivity activity) {
        activity.showSuccessDialog();
    }
}
