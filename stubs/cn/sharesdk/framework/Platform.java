/*
 * Stand-in for a ShareSDK platform (Weibo, QQ, WeChat): share reports success to the listener.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {
  public static final int ACTION_SHARE = 9;
  private final String name;
  private PlatformActionListener listener;

  public Platform(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  public void setPlatformActionListener(PlatformActionListener listener) {
    this.listener = listener;
  }

  /**
   * Shares nothing: it reports onComplete with an empty result at once, where ShareSDK calls the
   * listener only after the platform's share ends.
   */
  public void share(ShareParams params) {
    if (listener != null) {
      listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }
  }

  public static class ShareParams {
    private final HashMap<String, Object> values = new HashMap<>();

    public void setTitle(String title) {
      values.put("title", title);
    }

    public void setText(String text) {
      values.put("text", text);
    }

    public void setUrl(String url) {
      values.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
      values.put("imageUrl", imageUrl);
    }

    public void setShareType(int shareType) {
      values.put("shareType", shareType);
    }
  }
}
