/*
 * Stand-in for ShareSDK's WeChat callback activity: WeChat hands it a message it was asked to show
 * or to get; there is no WeChat here, so a message arrives only through the intent that starts it.
 */
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String extInfo = getIntent().getStringExtra("_wxappextendobject_extInfo");
    if (extInfo != null) {
      WXAppExtendObject object = new WXAppExtendObject();
      object.extInfo = extInfo;
      WXMediaMessage message = new WXMediaMessage();
      message.mediaObject = object;
      onShowMessageFromWXReq(message);
    } else {
      onGetMessageFromWXReq(new WXMediaMessage());
    }
    finish();
  }

  public void onGetMessageFromWXReq(WXMediaMessage msg) {
  }

  public void onShowMessageFromWXReq(WXMediaMessage msg) {
  }
}
