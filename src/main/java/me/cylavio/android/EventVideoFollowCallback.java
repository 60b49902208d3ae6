/*
 * After a follow or unfollow succeeds, sets the video owner's followed flag to the opposite of
 * cancelFollow, so true means now unfollowed, and re-binds the video details so the screen shows
 * it.
 */
package me.cylavio.android;

import me.cylavio.android.app.EventVideoPlayerActivity;

public class EventVideoFollowCallback extends ApiCallback {
    final EventVideoPlayerActivity activity;
    final boolean cancelFollow;

    public EventVideoFollowCallback(EventVideoPlayerActivity activity, ApiTag tag, boolean cancelFollow) {
        super(tag);
        this.activity = activity;
        this.cancelFollow = cancelFollow;
    }

    @Override
    public void onSuccess(String content) {
        EventVideoPlayerActivity.getVideo(activity).getUser().setHasFollowed(!cancelFollow);
        EventVideoPlayerActivity.bindVideoDetails(activity);
    }
}
