/*
 * Parses the profile reply with the activity's Gson into an HttpResult of UserResult and passes
 * its user to UserProfileActivity.showUser. The ApiTag given to the constructor goes to the base
 * callback.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.UserProfileActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserResult;

/**
 * Reply of /v1/user/profile for UserProfileActivity: the user is kept and shown.
 */
public class ProfileLoadCallback extends ApiCallback {
    final UserProfileActivity activity;

    public ProfileLoadCallback(UserProfileActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        HttpResult<UserResult> result = activity.getGson().fromJson(content,
                new TypeToken<HttpResult<UserResult>>() {}.getType());
        UserProfileActivity.showUser(activity, result.getResult().getUser());
    }
}
