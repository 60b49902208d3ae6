package me.cylavio.android;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.VideoListActivity;

/**
 * Loads VideoListActivity's next page once its last row is visible.
 */
public class VideoGridScrollListener extends RecyclerView.OnScrollListener {
    final VideoListActivity activity;
    /** The item count when the last page was asked for, so each page is asked for once. */
    private int requestedAt = -1;

    public VideoGridScrollListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager layoutManager = VideoListActivity.getLayoutManager(activity);
        int count = layoutManager.getItemCount();
        if (VideoListActivity.hasMore(activity) && layoutManager.findLastVisibleItemPosition() >= count - 1
                && count != requestedAt) {
            requestedAt = count;
            VideoListActivity.loadVideos(activity, true);
        }
    }
}
