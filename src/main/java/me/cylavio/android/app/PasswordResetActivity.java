package me.cylavio.android.app;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import me.cylavio.android.FormParamsBuilder;
import me.cylavio.android.ApiRequest;
import me.cylavio.android.R;
import me.cylavio.android.RequestParams;
import me.cylavio.android.ApiUrlBuilder;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.ChangePasswordCallback;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.DialogResultListener;
import me.cylavio.android.ApiRequestBuilder;

public class PasswordResetActivity extends BaseActivity implements DialogResultListener {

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

    private void changePassword() {
        RequestParams params = new FormParamsBuilder()
                .add("old_password", oldPasswordInput.getText().toString())
                .add("password", newPasswordInput.getText().toString())
                .build();
        String url = ApiUrlBuilder.buildUrl(this, "/v1/auth/change_password");
        ApiRequest request = new ApiRequestBuilder(this)
                .newBuilder()
                .url(url)
                .post(params)
                .build();
        apiClient().newCall(request)
                .enqueue(new ChangePasswordCallback(PasswordResetActivity.this, this));
    }

    private void showSuccessDialog() {
        AlertDialogBuilder builder =
                new AlertDialogBuilder(this, R.id.dialog_request_password_reset);
        builder.setMessage(R.string.password_reset_success)
                .setButtons(1)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit:
                validateAndSubmit();
                break;
        }
    }

    @Override
    public void onDialogResult(int dialogId, int which, Bundle data) {
        switch (dialogId) {
            case R.id.dialog_request_password_reset:
                finish();
                break;
        }
    }
}
