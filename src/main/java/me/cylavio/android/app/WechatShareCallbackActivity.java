/*
 * Receives WeChat callbacks through ShareSDK's handler activity. A request for a message brings up
 * the app's own launch activity. A request to show a message logs the extInfo of an app-extend
 * object and ignores anything else.
 */
package me.cylavio.android.app;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import me.cylavio.android.Logger;

public class WechatShareCallbackActivity extends WechatHandlerActivity {

    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        Intent intent = getPackageManager().getLaunchIntentForPackage(
                getPackageName());
        startActivity(intent);
    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Other message kinds, or a missing message or media object, are ignored.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Logger.errorFormatted("onShowMessageFromWXReq: %s", obj.extInfo);
        }
    }

}
