/*
 * Runs after a follow or unfollow succeeds. It sets the user's followed flag to the opposite of
 * the state passed in, moves the follower count by one and rebinds the profile. Example: following
 * true with 10 followers becomes unfollowed with 9.
 */
package me.cylavio.android;

import me.cylavio.android.app.UserFeedActivity;

public class FollowCallback2 extends ApiCallback {

    final UserFeedActivity activity;
    final boolean following;

    public FollowCallback2(UserFeedActivity activity, ApiTag tag, boolean following) {
        super(tag);
        this.activity = activity;
        this.following = following;
    }

    @Override
    public void onSuccess(String responseText) {
        UserFeedActivity.getUser(activity).setHasFollowed(!following);

        int countFollower = UserFeedActivity.getUser(activity).getCountFollower();
        if (following) {
            countFollower--;
        }
        else {
            countFollower++;
        }
        UserFeedActivity.getUser(activity).setCountFollower(countFollower);

        UserFeedActivity.bindProfile(activity);
    }

}
