/*
 * Weibo authorization listener that turns each outcome into a LoginCallback2 call tagged with the
 * owner's loginType.
 */
package me.cylavio.android;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {

    final SocialLogin owner;

    WeiboAuthCallback(SocialLogin socialLogin) {
        owner = socialLogin;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // A valid session reports the token and uid. Otherwise, the code value from the result
        // bundle, which may be null, is passed on as the failure message.
        if (accessToken.isSessionValid()) {
            owner.callback.onLoginSuccess(owner.loginType, accessToken.getToken(), accessToken.getUid());
            Logger.error("token received");
        } else {
            String code = values.getString("code");
            Logger.errorFormatted("failed and code = %s", code);
            owner.callback.onLoginFailure(owner.loginType, code);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        owner.callback.onLoginFailure(owner.loginType, e.toString());
    }

    @Override
    public void onCancel() {
        // Cancelling is reported as a failure with an empty message.
        owner.callback.onLoginFailure(owner.loginType, "");
    }

}
