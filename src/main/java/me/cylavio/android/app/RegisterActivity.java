/*
 * Signs a user up with a phone number, a password, an SMS verification code and an optional
 * invitation code. The send-code button is guarded by a 60-second countdown. The time of the last
 * request is stored through UserStore, so reopening the screen resumes the countdown where it left
 * off. After a countdown has finished once, the next request asks for a voice code and shows a
 * notice dialog. Registration input is checked in order before it is posted to the register
 * endpoint. The login result, once parsed, saves the session and either finishes or opens the main
 * screen, depending on whether the screen was started from the launch flow.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Type;

import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.CountdownListener;
import me.cylavio.android.CountdownTimer;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.RegisterCallback;
import me.cylavio.android.RegisterTypeToken;
import me.cylavio.android.FormBody;
import me.cylavio.android.ApiCallback;
import me.cylavio.android.SessionManager;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.UserPreferences;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LoginResult;

public class RegisterActivity extends BaseActivity implements CountdownListener {

    private TextView agreementLink;
    private TextView sendCodeButton;
    private TextView registerButton;
    private EditText phoneInput;
    private EditText passwordInput;
    private EditText verifyCodeInput;
    private EditText inviteCodeInput;
    private View backButton;

    private UserPreferences verifyPrefs;
    private CountdownTimer countdown;

    /**
     * Becomes true when a countdown finishes, and it never goes back to false on this screen, so
     * every later request asks for a voice code.
     */
    private boolean codeSent = false;
    /**
     * The number of seconds the next countdown runs for; it is 60 unless setupViews shortens it to
     * resume a countdown already in progress.
     */
    private int countdownSeconds = 60;
    /**
     * Set from the launching intent; it decides whether a successful login goes back to the caller
     * or opens MainActivity.
     */
    private boolean fromLaunch = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        phoneInput = (EditText) findViewById(R.id.phone_input);
        passwordInput = (EditText) findViewById(R.id.password_input);
        verifyCodeInput = (EditText) findViewById(R.id.verify_code_input);
        inviteCodeInput = (EditText) findViewById(R.id.invite_code_input);
        registerButton = (TextView) findViewById(R.id.register_button);
        agreementLink = (TextView) findViewById(R.id.agreement_text);
        sendCodeButton = (TextView) findViewById(R.id.send_code_button);
        backButton = findViewById(R.id.back_button);
        setupViews();

        fromLaunch = getIntent().getBooleanExtra("boolean_launch", false);
    }

    private void setupViews() {
        sendCodeButton.setOnClickListener(this);
        agreementLink.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        verifyPrefs = new UserPreferences(this);

        // resume the resend countdown if a code was requested within the last minute
        long now = System.currentTimeMillis();
        // The stored value is the millisecond timestamp that onSendCodeClick saves, despite the
        // getter's name.
        long lastVerifyTime = verifyPrefs.getVerifyCount();
        if (now - lastVerifyTime <= 60000) {
            // Integer division rounds the elapsed time down to whole seconds. For example, 15,999
            // ms since the last request gives 60 - 15 = 45 seconds left.
            countdownSeconds = (int) (60 - (now - lastVerifyTime) / 1000);
            startCountdown();
        }
    }

    private void onRegisterClick() {

        // Checks run in order and stop at the first failure, each with its own message: a
        // non-empty phone number, a matching number, a non-empty password, a password of at least
        // 6 characters, and a non-empty code of exactly 6 characters.
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            showMessage(R.string.tip_phone_number_is_empty);
            return;
        }

        // The pattern accepts only 11-character strings: one of the listed two-digit prefixes, one
        // more character from the allowed set for that prefix, then 8 digits.
        if (!phoneInput.getText().toString().matches("^((13[0-9])|(14[57])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$")) {
            showMessage(R.string.tip_phone_number_is_invalid);
            return;
        }

        if (TextUtils.isEmpty(passwordInput.getText().toString())) {
            showMessage(R.string.tip_empty_param);
            return;
        }

        if (passwordInput.getText().toString().length() < 6) {
            showMessage(R.string.tip_password_length);
            return;
        }

        if (TextUtils.isEmpty(verifyCodeInput.getText().toString())) {
            showMessage(R.string.tip_empty_param);
            return;
        }

        // The code must be exactly 6 characters long; its content is not checked here.
        if (verifyCodeInput.getText().toString().length() != 6) {
            showMessage(R.string.tip_verify_code_length);
            return;
        }

        sendRegisterRequest();
    }

    private void showMessage(int message) {
        new AlertDialogBuilder(this, 111)
                .setMessage(message)
                .setStyle(1)
                .show();
    }

    private void onSendCodeClick() {
        if (TextUtils.isEmpty(phoneInput.getText().toString())) {
            showMessage(R.string.tip_phone_number_is_empty);
            return;
        }

        if (!phoneInput.getText().toString().matches("^((13[0-9])|(14[57])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$")) {
            showMessage(R.string.tip_phone_number_is_invalid);
            return;
        }

        // The first request asks for an SMS code ("0"). After a countdown has run out, requests
        // ask for a voice code ("1") and also show the notice dialog.
        if (codeSent) {
            requestVerifyCode("1");
            showRegisterSuccessDialog();
        } else {
            requestVerifyCode("0");
        }

        // The timestamp is saved before the countdown starts, so a reopened screen can work out
        // how many seconds are left.
        verifyPrefs.saveVerifyCount(System.currentTimeMillis());
        countdownSeconds = 60;
        startCountdown();
    }

    private void showRegisterSuccessDialog() {
        new AlertDialogBuilder(this, 111)
                .setTitle(R.string.title_send_ivr)
                .setMessage(R.string.tip_ivr_send_success)
                .setStyle(1)
                .show();
    }

    private void onLoginResponse(String response) {
        // RegisterTypeToken supplies the generic type HttpResult<LoginResult>, because Gson cannot
        // infer generic parameters from a plain class.
        Type type = new RegisterTypeToken(this).getType();
        HttpResult<LoginResult> result = getGson().fromJson(response, type);
        SessionManager session = new SessionManager(this);
        // The access token, the refresh token and the user are all saved before the screen leaves,
        // so the next screen starts signed in.
        session.saveUser(result.getResult().getAccessToken(),
                result.getResult().getRefreshToken(),
                result.getResult().getUser());
        if (!fromLaunch) {
            finishWithResult();
        } else {
            goToMain();
        }
    }

    private void startCountdown() {
        // Each call builds a new timer on the send-code button, counting down from
        // countdownSeconds in steps of 1, with the resend title text.
        countdown = new CountdownTimer(sendCodeButton, getString(
                R.string.title_verify_code_resend), countdownSeconds, 1);
        countdown.setListener(this);
        countdown.startCountDown();
    }

    @Override public void onCountDownFinished() {
        // Resets the button text to the voice-code title and switches later requests to voice
        // codes.
        sendCodeButton.setText(R.string.title_send_ivr);
        codeSent = true;
    }

    private void sendRegisterRequest() {
        FormBody params = new ParamsBuilder()
                .add("cellphone", phoneInput.getText().toString())
                .add("password", passwordInput.getText().toString())
                .add("register_type", "cellphone")
                .add("verify_code", verifyCodeInput.getText().toString())
                .add("invitation_code", inviteCodeInput.getText().toString())
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/auth/register");

        HttpRequest request = new ApiRequestBuilder()
                .url(url)
                .post(params)
                .build();

        getHttpClient().newCall(request)
                .enqueue(new RegisterCallback(this, this));
    }

    private void requestVerifyCode(String value) {
        FormBody params = new ParamsBuilder()
                .add("cellphone", phoneInput.getText().toString())
                .add("is_voice", value)
                .add("request_type", "cellphone")
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/auth/request_verify_code");
        HttpRequest request = new ApiRequestBuilder()
                .url(url)
                .post(params)
                .build();

        getHttpClient().newCall(request)
                .enqueue(new ApiCallback(this));
    }

    private void goToMain() {
        // MainActivity is started before this screen finishes, so the user goes straight to the
        // main screen and this one closes.
        startActivity(new Intent(this, MainActivity.class));
        finishWithResult();
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.send_code_button:
                onSendCodeClick();
                break;
            case R.id.register_button:
                onRegisterClick();
                break;
            case R.id.agreement_text:
                openAgreement();
                break;
        }
    }

    private void openAgreement() {
        Intent intent = new Intent(this, WebViewActivity.class);
        // extra_type 4 selects which page WebViewActivity shows.
        intent.putExtra("extra_type", 4);
        startActivity(intent);
    }

    public static void onRegisterResult(RegisterActivity activity, String response) {
        activity.onLoginResponse(response);
    }
}
