package me.cylavio.android;

import me.cylavio.android.app.VideoListActivity;

/**
 * The selected videos of VideoListActivity are gone: the selection mode ends and the list is
 * loaded again.
 */
public class UnbookmarkCallback extends ApiCallback {
    final VideoListActivity activity;

    public UnbookmarkCallback(VideoListActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        VideoListActivity.finishSelection(activity);
        VideoListActivity.loadVideos(activity, false);
    }
}
