package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.PlaylistViewActivity;

/**
 * Loads the playlist's next page of videos once the end of the list is visible.
 */
public class PageScrollListener extends RecyclerView.OnScrollListener {
    final PlaylistViewActivity activity;

    public PageScrollListener(PlaylistViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        FeedLayoutManager layoutManager = PlaylistViewActivity.getLayoutManager(activity);
        int last = layoutManager.findFirstVisibleItemPosition() + layoutManager.getChildCount();
        // Only one page is asked for at a time: the current page catches up when it arrives.
        if (PlaylistViewActivity.isHasMore(activity) && last >= layoutManager.getItemCount()
                && PlaylistViewActivity.getPageNo(activity) == PlaylistViewActivity.getCurrentPage(activity)) {
            PlaylistViewActivity.reloadVideos(activity, true);
        }
    }
}
