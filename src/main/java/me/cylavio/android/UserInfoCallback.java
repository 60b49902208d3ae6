/*
 * Handles the user profile response for the feed screen. It parses HttpResult<UserResult>, stores
 * the user and binds the profile, and only then starts the live info load.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserResult;

public class UserInfoCallback extends ApiCallback {

    final UserFeedActivity activity;

    public UserInfoCallback(UserFeedActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseText) {
        Type type = new UserInfoResultType(this).getType();

        HttpResult<UserResult> result = activity.getGson().fromJson(responseText, type);

        UserFeedActivity.setUser(activity, result.getResult().getUser());
        UserFeedActivity.bindProfile(activity);

        UserFeedActivity.loadLive(activity);
    }

}
