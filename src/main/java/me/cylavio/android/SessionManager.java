/*
 * Stores and clears the signed-in user's session through UserPreferences, and ties push
 * notifications to it: saving a user registers the device's JPush registration id with the
 * backend, and logging out asks the backend to unregister. Both requests are queued asynchronously
 * on the shared HttpClient with a SimpleCallback built with null, and this class does not wait for
 * them.
 */
package me.cylavio.android;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import me.cylavio.android.model.User;

public class SessionManager {

    private final Context context;
    private final NetworkClient httpClient;
    private final UserPreferences userStore;

    public SessionManager(Context context) {
        this.context = context;
        this.httpClient = HttpClient.getInstance();
        this.userStore = new UserPreferences(this.context);
    }

    public void saveUser(String accessToken, String refreshToken, User user) {
        userStore.saveAccessToken(accessToken);
        userStore.saveRefreshToken(refreshToken);
        // Login time is recorded in epoch milliseconds; logout resets it to 0.
        userStore.saveLastLoginTime(System.currentTimeMillis());
        userStore.saveUser(user);
        registerJPush();
    }

    public void logout() {
        // The unregister request is built before the stored tokens and user are blanked.
        unregisterJPush();
        userStore.saveAccessToken("");
        userStore.saveRefreshToken("");
        userStore.saveLastLoginTime(0L);
        userStore.saveUserJson("");
    }

    private void registerJPush() {
        String regId = JPushInterface.getRegistrationID(context);
        // With no registration id yet, the failure is only logged and nothing is sent; nothing
        // here retries.
        if (TextUtils.isEmpty(regId)) {
            Logger.error("Empty JPush registration_id");
        } else {
            Logger.debugFormatted("Register JPush notification id %s", regId);
            FormBody rb = new ParamsBuilder()
                    .add("vendor", "jpush")
                    .add("registration_id", regId)
                    .build();
            String url = ApiUrl.buildApiUrl(context, "/v1/notification/register");
            HttpRequest request = new HttpClientBuilder(context).newRequest().url(url).post(rb).build();
            httpClient.newCall(request).enqueue(new ApiCallback(null));
        }
    }

    private void unregisterJPush() {
        AppInfo.getInstance(context);
        FormBody rb = new ParamsBuilder()
                .add("vendor", "jpush")
                .build();
        String url = ApiUrl.buildApiUrl(context, "/v1/notification/unregister");
        HttpRequest request = new HttpClientBuilder(context).newRequest().url(url).post(rb).build();
        httpClient.newCall(request).enqueue(new ApiCallback(null));
    }

}
