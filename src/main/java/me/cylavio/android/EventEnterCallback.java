package me.cylavio.android;

import me.cylavio.android.app.VideoListActivity;

/**
 * Reply of /v1/event/enter from VideoListActivity: the video is in the event, and the screen asks
 * to leave.
 */
public class EventEnterCallback extends ApiCallback {
    final VideoListActivity activity;

    public EventEnterCallback(VideoListActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        VideoListActivity.confirmExit(activity);
    }
}
