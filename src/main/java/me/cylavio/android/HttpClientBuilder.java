/*
 * Prepares an ApiRequestBuilder preloaded with the common headers: the stored access token when
 * one is saved, and the app's User-Agent.
 */
package me.cylavio.android;

import android.content.Context;
import android.text.TextUtils;

public class HttpClientBuilder {
  private final ApiRequestBuilder headers = new ApiRequestBuilder();

  public HttpClientBuilder(Context ctx) {
    UserPreferences userPrefs = new UserPreferences(ctx);
    String accessToken = userPrefs.getAccessToken();
    // A missing or empty token leaves the header out entirely.
    if (!TextUtils.isEmpty(accessToken)) {
      headers.header("X-Access-Token", accessToken);
    }
    headers.header("User-Agent", AppInfo.getInstance(ctx).getUserAgent());
  }

  public ApiRequestBuilder newRequest() {
    return headers;
  }
}
