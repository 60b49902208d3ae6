/*
 * Settings screen showing whether cellphone, WeChat and Weibo accounts are bound to the user.
 * loadBindings requests the binding list asynchronously. assignAccounts maps each entry in
 * accounts to its slot by name, then refreshBindingViews paints the three rows. Tapping an unbound
 * row starts binding: the cellphone goes through BindCellphoneActivity for a result, and the
 * social vendors go through SocialLogin, whose success posts the vendor token to the bind
 * endpoint. Rows that are already verified ignore taps.
 */
package me.cylavio.android.app;

import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.AccountBindingCallback;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.LoginCallback2;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.SocialLogin;
import me.cylavio.android.UserAccountCallback;
import me.cylavio.android.model.Account;

public class UserAccountActivity extends BaseActivity implements LoginCallback2 {
    private View backButton;
    private TextView titleView;
    private View cellphoneRow;
    private View wechatRow;
    private View weiboRow;
    private TextView cellphoneStatus;
    private TextView wechatStatus;
    private TextView weiboStatus;

    /**
     * assignAccounts reads this list but never clears it.
     */
    private final ArrayList<Account> accounts = new ArrayList();
    private Account cellphoneAccount;
    private Account wechatAccount;
    private Account weiboAccount;
    private SocialLogin bindPresenter;
    /**
     * When true, the next onResume reloads the bindings and resets the flag, so one resume
     * triggers at most one reload.
     */
    private boolean needsRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bindings);

        backButton = findViewById(R.id.button_back);
        titleView = (TextView) findViewById(R.id.header_title);
        cellphoneRow = findViewById(R.id.option_cellphone);
        wechatRow = findViewById(R.id.option_wechat);
        weiboRow = findViewById(R.id.option_weibo);
        cellphoneStatus = (TextView) findViewById(R.id.text_cellphone);
        wechatStatus = (TextView) findViewById(R.id.text_wechat);
        weiboStatus = (TextView) findViewById(R.id.text_weibo);

        titleView.setText(R.string.setting_account_bindings);
        backButton.setOnClickListener(this);
        cellphoneRow.setOnClickListener(this);
        wechatRow.setOnClickListener(this);
        weiboRow.setOnClickListener(this);

        loadBindings();
        // Built after the binding request is queued; this activity serves as both its host and its
        // login callback.
        bindPresenter = new SocialLogin(this, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            loadBindings();
            needsRefresh = false;
        }
    }

    private void loadBindings() {
        String url = ApiUrl.buildApiUrl(this, "/v1/user/list_binding");
        HttpRequest request = new HttpClientBuilder(this).newRequest().url(url).get().build();
        // Runs asynchronously; AccountBindingCallback is given this activity twice, as context and
        // as owner.
        getHttpClient().newCall(request).enqueue(new AccountBindingCallback(this, this));
    }

    private void assignAccounts() {
        // Entries with an unrecognised name are skipped; if a name repeats, the later entry
        // overwrites the earlier one.
        for (Account account : accounts) {
            switch (account.getName()) {
                case "cellphone":
                    cellphoneAccount = account;
                    break;
                case "wechat":
                    wechatAccount = account;
                    break;
                case "weibo":
                    weiboAccount = account;
                    break;
                default:
                    break;
            }
        }
        refreshBindingViews();
    }

    private void refreshBindingViews() {
        // When verified, the cellphone row shows the bound number from getId, while the social
        // rows show the unbind label instead of an id. Every unverified row shows the bind label.
        // The selected state of both the row and its text follows the verified flag.
        if (cellphoneAccount.getVerified()) {
            cellphoneRow.setSelected(true);
            cellphoneStatus.setText(cellphoneAccount.getId());
            cellphoneStatus.setSelected(true);
        } else {
            cellphoneRow.setSelected(false);
            cellphoneStatus.setText(R.string.setting_text_bind);
            cellphoneStatus.setSelected(false);
        }
        if (wechatAccount.getVerified()) {
            wechatRow.setSelected(true);
            wechatStatus.setText(R.string.setting_text_unbind);
            wechatStatus.setSelected(true);
        } else {
            wechatRow.setSelected(false);
            wechatStatus.setText(R.string.setting_text_bind);
            wechatStatus.setSelected(false);
        }
        if (weiboAccount.getVerified()) {
            weiboRow.setSelected(true);
            weiboStatus.setText(R.string.setting_text_unbind);
            weiboStatus.setSelected(true);
        } else {
            weiboRow.setSelected(false);
            weiboStatus.setText(R.string.setting_text_bind);
            weiboStatus.setSelected(false);
        }
    }

    private void bindAccount(String type, String token, String uid, String cellphone, String verifyCode) {
        // onLoginSuccess passes empty strings for cellphone and verify code, so a social bind
        // carries only the vendor, uid and token values.
        FormBody params = new ParamsBuilder()
                .add("vendor", type)
                .add("uid", uid)
                .add("access_token", token)
                .add("cellphone", cellphone)
                .add("verify_code", verifyCode).build();
        String url = ApiUrl.buildApiUrl(this, "/v1/user/bind");
        HttpRequest request = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
        getHttpClient().newCall(request).enqueue(new UserAccountCallback(this, this));
    }

    private void openBindCellphone() {
        Intent intent = new Intent(this, BindCellphoneActivity.class);
        intent.putExtra("boolean_oauth", false);
        // onActivityResult matches on 523; the "boolean_oauth" extra is set to false.
        startActivityForResult(intent, 523);
    }

    @Override
    public void onClick(View view) {
        // BaseActivity handles the click first; the switch below then handles this screen's rows.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.option_cellphone:
                if (cellphoneAccount != null && !cellphoneAccount.getVerified()) {
                    openBindCellphone();
                }
                break;
            case R.id.option_wechat:
                if (wechatAccount != null && !wechatAccount.getVerified()) {
                    bindPresenter.loginWithWechat();
                }
                break;
            case R.id.option_weibo:
                if (weiboAccount != null && !weiboAccount.getVerified()) {
                    bindPresenter.loginWithWeibo();
                }
                break;
            case R.id.button_back:
                finish();
            default:

        }
    }

    @Override
    public void onLoginSuccess(String type, String token, String uid) {
        bindAccount(type, token, uid, "", "");
    }

    @Override
    public void onLoginFailure(String type, String message) {
        showBindError(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to SocialLogin first, whatever its request code; only after that is
        // the phone result checked.
        bindPresenter.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 523 && resultCode == RESULT_OK && data != null) {
            String cellphone = data.getStringExtra("bind_phone");
            // The local account is updated from the "bind_phone" extra and the rows are repainted
            // without reloading the list from the server.
            cellphoneAccount.setId(cellphone);
            cellphoneAccount.setVerified(true);
            refreshBindingViews();
        }
    }

    private void showBindError(String message) {
        // 511 identifies this dialog; the title is fixed and the message is the one passed in by
        // onLoginFailure.
        new AlertDialogBuilder(this, 511)
                .setTitle(R.string.setting_account_bind_failure)
                .setMessage(message)
                .setStyle(1)
                .setCancelable(true)
                .show();
    }

    private void showUnbindDialog() {
        new AlertDialogBuilder(this, 522)
                .setTitle(R.string.dialog_unbind_setting)
                .setMessage(R.string.dialog_unbind_message)
                .setStyle(1)
                .setCancelable(true)
                .show();
    }

    public static ArrayList<Account> getBindings(UserAccountActivity activity) {
        return activity.accounts;
    }

    public static void showBindings(UserAccountActivity activity) {
        activity.assignAccounts();
    }

    public static void handleRequestSuccess(UserAccountActivity activity) {
        activity.loadBindings();
    }

    public static void handleRequestFailure(UserAccountActivity activity) {
        activity.showBindError(activity.getString(R.string.reject_network_exception));
    }
}
