/*
 * Lets the user bind a cellphone number: it checks the number, requests a verification code, then
 * posts number, code and password to the bind endpoint. Clicks go through onClick to send-code,
 * submit, back or skip, and the "boolean_oauth" intent extra (true when missing) decides whether
 * back or skip is shown. After each code request a countdown runs on the send-code view; once it
 * ends, later requests ask for a voice code instead of a text code. Network results go to callback
 * objects built with this activity, and the static helpers at the end expose private state and
 * steps to code outside the class.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.BindCellphoneFailureCallback;
import me.cylavio.android.BindCellphoneSuccessCallback;
import me.cylavio.android.CountdownListener;
import me.cylavio.android.CountdownTimer;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;

/**
 * 绑定手机号界面
 */
public class BindCellphoneActivity extends BaseActivity implements CountdownListener {

  private View backButton;
  private View skipButton;
  private EditText phoneField;
  private EditText verifyCodeField;
  private EditText passwordField;
  private TextView sendCodeView;
  private View bindButton;
  /**
   * Starts false, so the first code request sends "0". Only onCountDownFinished sets it true and
   * nothing resets it, so every later request from this screen sends "1".
   */
  private boolean voiceSupported = false;
  private CountdownTimer countdownTimer;
  private boolean oauthLogin;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bind_phone);
    backButton = findViewById(R.id.oauth_back_view);
    skipButton = findViewById(R.id.skip_bind_view);
    phoneField = (EditText) findViewById(R.id.cellphone_field);
    verifyCodeField = (EditText) findViewById(R.id.verify_code_field);
    passwordField = (EditText) findViewById(R.id.password_field);
    sendCodeView = (TextView) findViewById(R.id.send_verify_code_view);
    bindButton = findViewById(R.id.submit_bind_btn);

    Intent intent = getIntent();
    // A missing extra counts as an OAuth login, so skip is shown instead of back.
    oauthLogin = intent.getBooleanExtra("boolean_oauth", true);

    sendCodeView.setOnClickListener(this);
    bindButton.setOnClickListener(this);

    // Default result, so leaving by back or skip reports cancellation; only returnBoundPhone
    // replaces it with RESULT_OK.
    setResult(RESULT_CANCELED);
    if (oauthLogin) {
      backButton.setVisibility(View.INVISIBLE);
      skipButton.setVisibility(View.VISIBLE);
      // Only the visible button gets this activity as its click listener.
      skipButton.setOnClickListener(this);
    } else {
      backButton.setVisibility(View.VISIBLE);
      skipButton.setVisibility(View.INVISIBLE);
      backButton.setOnClickListener(this);
    }
  }

  @Override public void onClick(View v) {
    // BaseActivity sees the click first; ids not listed below are ignored.
    super.onClick(v);
    switch (v.getId()) {
      case R.id.oauth_back_view:
        finish();
        break;

      case R.id.skip_bind_view:
        goToLoginProfile();
        break;

      case R.id.send_verify_code_view:
        sendVerifyCode();
        break;

      case R.id.submit_bind_btn:
        submitBind();
        break;
    }
  }

  private void goToLoginProfile() {
    Intent intent = new Intent(this, OauthLoginProfileActivity.class);
    startActivity(intent);
    // Finishing takes this screen off the back stack, so the result stays RESULT_CANCELED.
    finish();
  }

  private void submitBind() {
    // Checks run in order and stop at the first failure, so only one message shows; an empty phone
    // together with a short password reports only the phone.
    if (TextUtils.isEmpty(phoneField.getText().toString())) {
      showToast(R.string.error_cannot_be_empty_cellphone);
    } else if (TextUtils.isEmpty(verifyCodeField.getText().toString())) {
      showToast(R.string.error_cannot_be_empty_verify_code);
    } else if (TextUtils.isEmpty(passwordField.getText().toString())) {
      showToast(R.string.error_cannot_be_empty_password);
    } else if (passwordField.getText().toString().length() < 6) {
      showToast(R.string.hint_regist_password_limit);
    } else {
      bindCellphone();
    }
  }

  private void bindCellphone() {
    // Values are read from the fields at send time; vendor is always "cellphone".
    FormBody params = new ParamsBuilder().add("cellphone", phoneField.getText().toString())
        .add("verify_code", verifyCodeField.getText().toString())
        .add("password", passwordField.getText().toString())
        .add("vendor", "cellphone")
        .build();
    String url = ApiUrl.buildApiUrl(this, "/v1/user/bind");

    HttpRequest request = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
    // The response is handled by BindCellphoneSuccessCallback, which gets this activity in both
    // arguments.
    getHttpClient().newCall(request).enqueue(new BindCellphoneSuccessCallback(this, this));
  }

  /**
   * 把绑定的手机号返回给调用方
   */
  private void returnBoundPhone() {
    Intent intent = new Intent();
    intent.putExtra("bind_phone", phoneField.getText().toString());
    // A caller that used startActivityForResult reads the number under "bind_phone".
    setResult(RESULT_OK, intent);
    finish();
  }

  private void sendVerifyCode() {
    // Matches exactly 11 digits beginning with one of the listed prefixes. "15012345678" passes,
    // "15412345678" fails because the third digit may not be 4, and "1501234567" fails with only
    // 10 digits.
    String pattern = "^((13[0-9])|(14[57])|(15[^4,\\D])|(17[6-8])|(18[0-9]))\\d{8}$";
    if (TextUtils.isEmpty(phoneField.getText().toString())) {
      showToast(R.string.error_cannot_be_empty_cellphone);
    } else if (!phoneField.getText().toString().matches(pattern)) {
      showToast(R.string.error_invalid_cellphone);
    } else {
      if (voiceSupported) {
        //请求语音方式发送
        requestVerifyCode("1");
      } else {
        //请求短信方式发送
        requestVerifyCode("0");
      }
      // The countdown starts as soon as the request is queued and does not wait for its outcome.
      startCountdown();
    }
  }

  private void startCountdown() {
    // Built with the send-code view and the re-get text, so the timer drives that view's label,
    // and this activity receives its finish event.
    countdownTimer =
        new CountdownTimer(sendCodeView, getString(R.string.hint_reget_verify_code), 60, 1);
    countdownTimer.setListener(this);
    countdownTimer.startCountDown();
  }

  /**
   * The parameter is the string "1" or "0" chosen in sendVerifyCode, not the boolean field of the
   * same name.
   */
  private void requestVerifyCode(String voiceSupported) {
    FormBody params = new ParamsBuilder().add("cellphone", phoneField.getText().toString())
        .add("is_voice", voiceSupported)
        .add("request_type", "cellphone")
        .build();
    String url = ApiUrl.buildApiUrl(this, "/v1/user/request_bind_verify_code");

    HttpRequest request = new ApiRequestBuilder().url(url).post(params).build();
    getHttpClient().newCall(request).enqueue(new BindCellphoneFailureCallback(this, this));
  }

  @Override public void onCountDownFinished() {
    // The label changes to the voice variant at the same point that the next request switches to
    // voice.
    sendCodeView.setText(R.string.hint_reget_voice_verify_code);
    voiceSupported = true;
  }

  private void showToast(int message) {
    // Shows the message in a dialog built with style 1, not an Android Toast.
    new AlertDialogBuilder(this, 111).setMessage(message)
        .setStyle(1)
        .show();
  }

    /**
     * Static wrappers let code outside the class read oauthLogin and run goToLoginProfile,
     * returnBoundPhone and showToast.
     */
    public static boolean isOauthLogin(BindCellphoneActivity activity) {
        return activity.oauthLogin;
    }

    public static void goToLoginProfileOf(BindCellphoneActivity activity) {
        activity.goToLoginProfile();
    }

    public static void returnBoundPhoneOf(BindCellphoneActivity activity) {
        activity.returnBoundPhone();
    }

    public static void showToastOf(BindCellphoneActivity activity, int message) {
        activity.showToast(message);
    }
}
