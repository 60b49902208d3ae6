/*
 * When a follow or unfollow request succeeds, flips the user's followed flag locally and refreshes
 * the whole celebrity adapter so the button rebinds; the response body is not read.
 */
package me.cylavio.android;

import me.cylavio.android.app.CelebrityListActivity;
import me.cylavio.android.model.User;

public class FollowCallback extends ApiCallback {
    final CelebrityListActivity activity;
    final User user;

    public FollowCallback(CelebrityListActivity activity, ApiTag tag, User user) {
        super(tag);
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSuccess(String response) {
        user.setHasFollowed(!user.getHasFollowed());
        CelebrityListActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
