/*
 * On each scroll of the video grid, decides whether the user is near the bottom and, if so, asks
 * the activity to load the next page of videos appended to the list.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.EventVideoListActivity;

public class EventVideoListScrollListener extends RecyclerView.OnScrollListener {
    final EventVideoListActivity activity;

    public EventVideoListScrollListener(EventVideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = EventVideoListActivity.getLayoutManager(activity).getChildCount();
        // A load starts only when has-more is set, the last visible position is within one screen
        // of the total, and the current page has reached the page count; for 21 items, 6 visible
        // and a last visible position of 16, 21 - 16 = 5 is at most 6 and triggers a load.
        int totalItemCount = EventVideoListActivity.getLayoutManager(activity).getItemCount();
        // 获取最后可见Item的位置
        int[] lastVisiblePositions = EventVideoListActivity.getLayoutManager(activity).findLastVisibleItemPositions(null);
        // 取第二个位置
        int lastVisibleItemPositions = 0;
        // The second entry of the per-span last-visible positions is used; when the array is null
        // or empty the position stays 0.
        if (lastVisiblePositions != null && lastVisiblePositions.length > 0)
            lastVisibleItemPositions = lastVisiblePositions[1];

        // 滑动到底部时
        if (EventVideoListActivity.isHasMore(activity)
                && (totalItemCount - lastVisibleItemPositions <= visibleItemCount)
                && EventVideoListActivity.getCurrentPage(activity) >= EventVideoListActivity.getPageCount(activity))
            EventVideoListActivity.loadVideos(activity, true);
    }
}
