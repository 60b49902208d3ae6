/*
 * On each scroll of the comment list, asks the activity to load and append the next page of
 * comments once the bottom is reached and more comments remain.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.EventVideoPlayerActivity;

public class EventVideoPlayerScrollListener extends RecyclerView.OnScrollListener {
    final EventVideoPlayerActivity activity;

    public EventVideoPlayerScrollListener(EventVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = EventVideoPlayerActivity.getCommentLayoutManager(activity).getChildCount();
        int totalItemCount = EventVideoPlayerActivity.getCommentLayoutManager(activity).getItemCount();
        // The bottom counts as reached when first visible plus visible count covers the total:
        // with 20 items, first visible 14 and 6 visible, 14 + 6 = 20 triggers a load.
        int firstVisibleItem = EventVideoPlayerActivity.getCommentLayoutManager(activity).findFirstVisibleItemPosition();

        if (firstVisibleItem == 0)
            firstVisibleItem = 0;

        // 滑动到底部时
        if (EventVideoPlayerActivity.hasMoreComments(activity)
                && (firstVisibleItem + visibleItemCount >= totalItemCount))
            EventVideoPlayerActivity.loadComments(activity, true);
    }
}
