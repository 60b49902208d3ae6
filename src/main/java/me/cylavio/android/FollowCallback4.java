/*
 * Responds to a successful follow request by inverting the hasFollowed flag of the live's user on
 * LiveUpcomingActivity, so true becomes false and false becomes true, then refreshing the follow
 * state shown there.
 */
package me.cylavio.android;

import me.cylavio.android.app.LiveUpcomingActivity;

public class FollowCallback4 extends ApiCallback {

    final LiveUpcomingActivity activity;

    public FollowCallback4(LiveUpcomingActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        // change the follow state
        LiveUpcomingActivity.getLive(activity).getUser().setHasFollowed
                (!LiveUpcomingActivity.getLive(activity).getUser().getHasFollowed());
        LiveUpcomingActivity.updateFollowStateOf(activity);
    }
}
