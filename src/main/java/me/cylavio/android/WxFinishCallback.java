/*
 * Closes WXEntryActivity once its request succeeds; a failure does nothing here, since onError is
 * not overridden.
 */
package me.cylavio.android;

import me.cylavio.android.wxapi.WXEntryActivity;

public class WxFinishCallback extends ApiCallback {
  final WXEntryActivity activity;

  public WxFinishCallback(WXEntryActivity activity, ApiTag listen) {
    super(listen);
    this.activity = activity;
  }

  @Override public void onSuccess(String result) {
    activity.finish();
  }
}
