package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.UserProfileActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserResult;

/**
 * Reply of a follow or unfollow on UserProfileActivity: the user comes back with the new follow
 * state and counts.
 */
public class ProfileFollowCallback extends ApiCallback {
    final UserProfileActivity activity;
    final boolean wasFollowing;

    public ProfileFollowCallback(UserProfileActivity activity, ApiTag tag, boolean wasFollowing) {
        super(tag);
        this.activity = activity;
        this.wasFollowing = wasFollowing;
    }

    @Override
    public void onSuccess(String content) {
        HttpResult<UserResult> result = activity.getGson().fromJson(content,
                new TypeToken<HttpResult<UserResult>>() {}.getType());
        UserProfileActivity.showUser(activity, result.getResult().getUser());
    }
}
