package me.cylavio.android.app;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;

/**
 * A follow or unfollow of the vote screen's author went through: the header shows the new state.
 */
class FollowCallback extends ApiCallback {
    final EventVoteActivity activity;
    final boolean wasFollowing;

    FollowCallback(EventVoteActivity activity, ApiTag tag, boolean wasFollowing) {
        super(tag);
        this.activity = activity;
        this.wasFollowing = wasFollowing;
    }

    @Override
    public void onSuccess(String content) {
        EventVoteActivity.followChanged(activity, !wasFollowing);
    }
}
