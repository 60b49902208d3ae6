/*
 * Signs a user in either by cellphone and password or through Weibo OAuth via SocialLogin, which
 * reports back through the LoginCallback2 methods. Both paths post a form to an auth endpoint, and
 * the response callbacks re-enter through the static bridges. handleLoginResponse stores the
 * tokens and user in SessionManager before leaving. The result stays RESULT_CANCELED unless a
 * login completes, a child screen returns RESULT_OK, or a user already exists when the screen
 * resumes.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.lang.reflect.Type;

import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.FormBody;
import me.cylavio.android.LoginCallback;
import me.cylavio.android.LoginCallback2;
import me.cylavio.android.LoginSuccessCallback;
import me.cylavio.android.LoginTypeToken;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.SessionManager;
import me.cylavio.android.Logger;
import me.cylavio.android.SocialLogin;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

public class LoginActivity extends BaseActivity implements OnFragmentResultListener, LoginCallback2 {

    private EditText phoneInput;
    private EditText passwordInput;
    private TextView forgetPasswordView;
    private Button submitButton;
    private Button registerButton;
    private View backButton;
    /**
     * Read from the boolean_launch extra; handleLoginResponse uses it to decide between opening
     * MainActivity and just finishing.
     */
    private boolean launchedForResult = false;
    private View weiboLoginButton;
    private View qqLoginButton;
    private SocialLogin oauthHelper;

    /**
     * These static bridges let other classes show a message, deliver a login response body, or
     * report whether an OAuth account is bound.
     */
    public static void showError(LoginActivity activity, int messageId) {
        activity.showToast(messageId);
    }

    public static void handleLoginResponse(LoginActivity activity, String json) {
        activity.handleLoginResponse(json);
    }

    public static void onLoginSuccess(LoginActivity activity, boolean noBind) {
        activity.navigateAfterOauth(noBind);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        registerButton = (Button) findViewById(R.id.btn_register);
        submitButton = (Button) findViewById(R.id.btn_submit);
        phoneInput = (EditText) findViewById(R.id.cellphone);
        passwordInput = (EditText) findViewById(R.id.password);
        forgetPasswordView = (TextView) findViewById(R.id.forget);
        backButton = findViewById(R.id.btn_back);
        weiboLoginButton = findViewById(R.id.btn_login_weibo);
        qqLoginButton = findViewById(R.id.btn_login_qq);

        registerButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        forgetPasswordView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        weiboLoginButton.setOnClickListener(this);
        qqLoginButton.setOnClickListener(this);

        // Default result, so leaving with the back button reports a cancel to the caller.
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();
        launchedForResult = intent.getBooleanExtra("boolean_launch", false);

        oauthHelper = new SocialLogin(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // already logged in
        if (null != getCurrentUser()) {
            // Runs on every resume, so coming back after a session was saved closes this screen
            // with RESULT_OK.
            finishWithResult();
            return;
        }
    }

    /**
     * Sends the typed number and password with login_type cellphone. It does no validation itself,
     * which is why the submit button goes through validateAndLogin.
     */
    public void sendLoginRequest() throws IOException {
        FormBody formBody = new ParamsBuilder()
                .add("cellphone", this.phoneInput.getText().toString())
                .add("password", this.passwordInput.getText().toString())
                .add("login_type", "cellphone")
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/auth/login");
        HttpRequest request = new ApiRequestBuilder().url(url).post(formBody).build();
        getHttpClient().newCall(request).enqueue(new LoginCallback(this, this));
    }

    /**
     * The checks run in order and stop at the first failure with a message dialog: empty number,
     * number format, empty password, then a password shorter than 6 characters.
     */
    private void validateAndLogin() {
        if (TextUtils.isEmpty(this.phoneInput.getText().toString())) {
            showToast(R.string.empty_phone);
            return;
        }

        // The number must be 11 digits starting with one of the listed prefixes. 13812345678
        // matches through 13[0-9] plus eight digits, while 12345678901 fails because 12 is not
        // listed.
        if (!this.phoneInput.getText().toString().matches("^((13[0-9])|(14[57])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$")) {
            showToast(R.string.malformed_phone);
            return;
        }

        if (TextUtils.isEmpty(this.passwordInput.getText().toString())) {
            showToast(R.string.empty_password);
            return;
        }

        // abc12 has length 5 and is rejected; abc123 passes.
        if (this.passwordInput.getText().toString().length() < 6) {
            showToast(R.string.password_is_too_short);
            return;
        }

        try {
            sendLoginRequest();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the name, this shows a one-button dialog with request code 4000 rather than a toast.
     */
    private void showToast(int messageId) {
        new AlertDialogBuilder(this, 4000)
                .setMessage(messageId)
                .setStyle(1)
                .show();
    }

    /**
     * Expects a successful payload, since the result and its tokens are read without null checks.
     * The push helper is notified before parsing.
     */
    private void handleLoginResponse(String json) {
        getPushHelper().trackDidLogIn();

        // Supplies the generic HttpResult<LoginResult> type so Gson can fill in the nested result.
        Type loginResultType = new LoginTypeToken(this).getType();

        HttpResult<LoginResult> result =
                getGson().fromJson(json, loginResultType);

        SessionManager session = new SessionManager(this);

        session.saveUser(result.getResult().getAccessToken(),
                result.getResult().getRefreshToken(),
                result.getResult().getUser());

        // When launchedForResult is false the screen finishes with RESULT_OK; when true it also
        // starts MainActivity before finishing.
        if (!launchedForResult) {
            finishWithResult();
        } else {
            openMainAndFinish();
        }
    }

    /**
     * Register uses request code 2000 and forgot-password uses 1000, and onActivityResult passes a
     * RESULT_OK from either back to this screen's caller.
     */
    private void openRegister() {
        Intent intent = new Intent(this, RegisterActivity.class);
        intent.putExtra("boolean_launch", true);
        startActivityForResult(intent, 2000);
    }

    private void openForgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtra("boolean_launch", true);
        startActivityForResult(intent, 1000);
    }

    /**
     * Starts MainActivity and finishes this screen with RESULT_OK in the same step.
     */
    private void openMainAndFinish() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivityForResult(intent, 3000);
        finishWithResult();
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_register:
                openRegister();
                break;

            case R.id.btn_submit:
                validateAndLogin();
                break;

            case R.id.forget:
                openForgetPassword();
                break;

            case R.id.btn_login_weibo:
                oauthHelper.loginWithWeibo();
                break;

            case R.id.btn_login_qq:
                // The QQ button calls loginWithWechat on the helper.
                oauthHelper.loginWithWechat();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This request code is always passed to the OAuth helper, whatever the result; any other
        // code finishes this screen only on RESULT_OK.
        if (requestCode == 32973) {
            oauthHelper.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            finishWithResult();
            Logger.debugFormatted("LoginActivity.onActivityResult %d", requestCode);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // A result of 1 from any dialog of this screen clears the password field, without checking
        // the request code.
        if (resultCode == 1) {
            passwordInput.setText("");
        }
    }

    /**
     * The vendor is always sent as weibo, together with the token and uid from the helper.
     */
    private void requestOauthLogin(String token, String uid) {
        FormBody formBody = new ParamsBuilder()
                .add("access_token", token)
                .add("vendor", "weibo")
                .add("uid", uid)
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/auth/oauth");
        HttpRequest request = new ApiRequestBuilder().url(url).post(formBody).build();
        getHttpClient().newCall(request).enqueue(new LoginSuccessCallback(this, this));
    }

    private void navigateAfterOauth(boolean noBind) {
        // When the OAuth account has no bound cellphone, the bind screen opens with boolean_oauth
        // set and this screen stays open. Otherwise MainActivity opens and this screen finishes.
        if (noBind) {
            Intent intent = new Intent(this, BindCellphoneActivity.class);
            intent.putExtra("boolean_oauth", true);
            startActivity(intent);
        } else {
            openMainAndFinish();
        }
    }

    @Override
    public void onLoginSuccess(String vendor, String token, String uid) {
        // Only the weibo vendor triggers a server login; a success from any other vendor is
        // ignored here.
        if ("weibo".equals(vendor)) {
            requestOauthLogin(token, uid);
        }
    }

    @Override
    public void onLoginFailure(String vendor, String error) {
        showOauthError(error);
    }

    /**
     * Shows the raw error string under a fixed title with request code 5000, and the dialog can be
     * dismissed by cancelling.
     */
    private void showOauthError(String error) {
        new AlertDialogBuilder(this, 5000)
                .setTitle(R.string.error_of_oauth)
                .setMessage((CharSequence) error)
                .setStyle(1)
                .setCancelable(true)
                .show();
    }
}
