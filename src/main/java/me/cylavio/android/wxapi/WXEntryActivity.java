/*
 * Receives WeChat SDK callbacks after an auth request, sends a successful auth code to the server
 * and moves on to the next screen. onCreate and onNewIntent hand the launching intent to the SDK,
 * which calls onReq or onResp on this activity. On success the code is kept in authCode and posted
 * either to the OAuth login endpoint, when no user is signed in, or to the bind endpoint. The
 * static accessors let the request callbacks reach the HTTP client, Gson and the screen switch.
 */
package me.cylavio.android.wxapi;

import me.cylavio.android.WxLoginCallback;
import me.cylavio.android.WxFinishCallback;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import me.cylavio.android.app.BindCellphoneActivity;
import me.cylavio.android.app.MainActivity;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.FormBody;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.Logger;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.NetworkClient;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent depends on it already being set, since it only runs on an
     * existing activity.
     */
    private IWXAPI wxApi;
    /**
     * Set only by a successful onResp, just before either request method reads it.
     */
    private String authCode;

    // Accessors used by the request callbacks.
    public static NetworkClient getRequestClient(WXEntryActivity activity) {
        return activity.getHttpClient();
    }

    public static void openNextScreen(WXEntryActivity activity, boolean bindRequired) {
        activity.startTargetActivity(bindRequired);
    }

    public static Gson getGson(WXEntryActivity activity) {
        return activity.getGson();
    }

    @Override protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.handleIntent(getIntent(), this);
        Logger.info("successful wechat oauth");
    }

    @Override protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return this one instead of the
        // intent that first launched the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are not handled; the activity simply closes.
     */
    @Override public void onReq(final BaseReq baseReq) {
        finish();
    }

    @Override public void onResp(final BaseResp baseResp) {
		// Only errCode 0 counts as success; any other code, such as a cancel or denial, closes the
		// activity without a server call.
		switch (baseResp.errCode) {
            case 0:
                final SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                authCode = resp.token;
                Logger.debugFormatted("mCode = %s, baseResp = %s", authCode, baseResp);
                // Not signed in yet: log in with the code, otherwise bind the account
                if (getCurrentUser() == null) {
                    requestOAuthLogin();
                } else {
                    requestBindAccount();
                }
                break;
            default:
                finish();
                break;
        }
    }

    private void requestBindAccount() {
        final ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.add("vendor", "wechat");
        paramsBuilder.add("code", authCode);
        final FormBody params = paramsBuilder.build();
        final String url = ApiUrl.buildApiUrl(this, "/v1/user/bind");
        // Both callbacks get this activity and later call back into it through the static
        // accessors above.
        final HttpRequest request = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
        getHttpClient().newCall(request).enqueue(new WxFinishCallback(this, this));
    }

    private void requestOAuthLogin() {
        final ParamsBuilder paramsBuilder = new ParamsBuilder();
        paramsBuilder.add("code", authCode);
        paramsBuilder.add("vendor", "wechat");
        final FormBody params = paramsBuilder.build();
        final String url = ApiUrl.buildApiUrl(this, "/v1/auth/oauth");
        final HttpRequest request = new ApiRequestBuilder().url(url).post(params).build();
        getHttpClient().newCall(request).enqueue(new WxLoginCallback(this, this));
    }

    /**
     * true opens BindCellphoneActivity with boolean_oauth set; false opens MainActivity. Either
     * way this activity finishes, so Back does not return to it.
     */
    private void startTargetActivity(final boolean bindRequired) {
        if (bindRequired) {
            final Intent intent = new Intent(this, BindCellphoneActivity.class);
            intent.putExtra("boolean_oauth", true);
            startActivity(intent);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
