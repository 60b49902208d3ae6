/*
 * Closes the player screen once the server reports success for the request this callback was sent
 * with, without reading the response body.
 */
package me.cylavio.android;

import me.cylavio.android.app.EventVideoPlayerActivity;

public class EventVideoFinishCallback extends ApiCallback {
    final EventVideoPlayerActivity activity;

    public EventVideoFinishCallback(EventVideoPlayerActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        activity.finish();
    }
}
