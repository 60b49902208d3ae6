package me.cylavio.android;

import me.cylavio.android.app.VideoListActivity;

/**
 * The selected videos of VideoListActivity are gone: the selection mode ends and the list is
 * loaded again.
 */
public class DeleteVideosCallback extends ApiCallback {
    final VideoListActivity activity;

    public DeleteVideosCallback(VideoListActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        VideoListActivity.finishSelection(activity);
        VideoListActivity.loadVideos(activity, false);
    }
}
