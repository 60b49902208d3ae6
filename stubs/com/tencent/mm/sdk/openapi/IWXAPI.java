/*
 * Stand-in for the WeChat SDK's API object. There is no WeChat app here: an auth request is
 * answered as WeChat answers it, by starting the app's wxapi.WXEntryActivity with a fresh
 * authorization code, and handleIntent turns that intent back into the response. The code is
 * "openid:nonce" for this device's stand-in WeChat account (its openid is kept), which is how the
 * stand-in server tells the account from the code.
 */
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class IWXAPI {
  private static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
  private static final String EXTRA_TOKEN = "_wxapi_sendauth_resp_token";
  private static final String EXTRA_STATE = "_wxapi_sendauth_resp_state";
  private final Context context;

  IWXAPI(Context context) {
    this.context = context;
  }

  public boolean registerApp(String appId) {
    return true;
  }

  public boolean sendReq(BaseReq req) {
    if (!(req instanceof SendAuth.Req)) {
      return false;
    }
    Intent intent = new Intent()
        .setComponent(new ComponentName(context, context.getPackageName() + ".wxapi.WXEntryActivity"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK)
        .putExtra(EXTRA_TOKEN, openId() + ":" + UUID.randomUUID().toString().replace("-", ""))
        .putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
    context.startActivity(intent);
    return true;
  }

  private String openId() {
    SharedPreferences prefs = context.getSharedPreferences("wechat", Context.MODE_PRIVATE);
    if (!prefs.contains("openid")) {
      prefs.edit().putString("openid", UUID.randomUUID().toString().replace("-", "")).apply();
    }
    return prefs.getString("openid", "");
  }

  public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
    if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
      return false;
    }
    SendAuth.Resp resp = new SendAuth.Resp();
    resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
    resp.token = intent.getStringExtra(EXTRA_TOKEN);
    resp.state = intent.getStringExtra(EXTRA_STATE);
    handler.onResp(resp);
    return true;
  }
}
