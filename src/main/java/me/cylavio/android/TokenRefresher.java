/*
 * Keeps one process-wide refresher that, when a stored session is over thirty days old, posts a
 * refresh request and hands the reply to RefreshCallback. getInstance builds it lazily under a
 * lock and keeps only the application context.
 */
package me.cylavio.android;

import android.content.Context;

public class TokenRefresher implements ApiTag {
  Context appContext;
  private static TokenRefresher instance;
  private final static Object lock = new Object();

  public static TokenRefresher getInstance(Context context) {
    synchronized (lock) {
      if (instance == null)
        instance = new TokenRefresher(context.getApplicationContext());
      return instance;
    }
  }

  private TokenRefresher(Context ctx) {
    appContext = ctx;
  }

  private boolean needsTokenRefresh() {
    UserPreferences prefs = new UserPreferences(appContext);
    // True when a token or a stored user exists and the last login is more than 30 days ago; an
    // unsaved login time of 0 always counts as stale.
    return (!(prefs.getAccessToken()).equals("") || (prefs.getUser() != null))
        && ((System.currentTimeMillis() - prefs.getLastLoginTime())
        > 2592000000L);
        // 2,592,000,000 milli sec = 30 day
  }

  public void refreshToken() {
    if (needsTokenRefresh()) {
      FormBody body = new ParamsBuilder().add("refresh_token", new UserPreferences(appContext).getRefreshToken()).build();
      String url = ApiUrl.buildApiUrl(appContext, "/v1/auth/refresh_token");
      HttpRequest request = new ApiRequestBuilder().url(url).post(body).build();
      HttpClient.getInstance()
          .newCall(request).enqueue(new RefreshCallback(this, this));
    }
  }

  @Override
  public boolean isAuthenticated() {
    // Always true, so the refresh callback always delivers its result.
    return true;
  }
}
