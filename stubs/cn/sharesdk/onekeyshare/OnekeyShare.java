/*
 * Stand-in for ShareSDK's one-key share sheet. There is no sheet or share service here: show
 * shares the content at once through a stand-in platform, which reports to the callback.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
  private final Platform.ShareParams params = new Platform.ShareParams();
  private PlatformActionListener callback;

  public void disableSSOWhenAuthorize() {
  }

  public void setTitle(String title) {
    params.setTitle(title);
  }

  public void setTitleUrl(String titleUrl) {
    params.setUrl(titleUrl);
  }

  public void setText(String text) {
    params.setText(text);
  }

  public void setUrl(String url) {
    params.setUrl(url);
  }

  public void setImageUrl(String imageUrl) {
    params.setImageUrl(imageUrl);
  }

  public void setCallback(PlatformActionListener callback) {
    this.callback = callback;
  }

  public void show(Context context) {
    Platform platform = new Platform("OnekeyShare");
    platform.setPlatformActionListener(callback);
    platform.share(params);
  }
}
