/*
 * Once the server reports success for the request sent with this callback, empties the player
 * screen's comment input box; the response body is not read.
 */
package me.cylavio.android;

import me.cylavio.android.app.EventVideoPlayerActivity;

public class EventVideoCommentClearCallback extends ApiCallback {
    final EventVideoPlayerActivity activity;

    public EventVideoCommentClearCallback(EventVideoPlayerActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        EventVideoPlayerActivity.getCommentInput(activity).setText("");
    }
}
