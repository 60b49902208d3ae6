/*
 * Starts third-party sign-in with Weibo or WeChat from an Activity and reports Weibo results to a
 * LoginCallback2. Each login method builds its SDK object right before use and records loginType,
 * which WeiboAuthCallback reads when it reports to callback. For Weibo, the host activity must
 * pass its onActivityResult calls into this object, or the SSO result never reaches the listener.
 */
package me.cylavio.android;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 第三方登录的实现
 */
public class SocialLogin {

    private final Activity activity;
    final LoginCallback2 callback;
    private final WeiboAuthListener weiboAuthListener = new WeiboAuthCallback(this);

    private SsoHandler weiboSsoHandler;
    private IWXAPI wxApi;

    String loginType;

    public SocialLogin(Activity activity, LoginCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }

    private void initWeibo() {
        String APP_CLIENT_ID = "YOUR_WEIBO_APP_KEY";
        String REDIRECT_URL = "http://app.example/auth/weibo";
        String visitor_kAppScope = "";
        AuthInfo authInfo = new AuthInfo(activity, APP_CLIENT_ID, REDIRECT_URL, visitor_kAppScope);
        weiboSsoHandler = new SsoHandler(activity, authInfo);
    }

    private void initWechat() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    public void loginWithWeibo() {
        // A fresh SsoHandler is made on every call. loginType is set before authorize so that any
        // callback already sees weibo.
        initWeibo();
        loginType = "weibo";
        weiboSsoHandler.authorize(weiboAuthListener);
    }

    public void loginWithWechat() {
        initWechat();
        loginType = "wechat";
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "yishow_wx_login";
        wxApi.sendReq(req);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Before the first loginWithWeibo the handler is null, so results are ignored.
        if (weiboSsoHandler != null) {
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

}
