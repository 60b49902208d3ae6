/*
 * Loads and appends the next page of followed users when the list is scrolled to its end, more
 * remain, and the current page has caught up to the page count.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.FollowListActivity;

public class FollowListScrollListener extends RecyclerView.OnScrollListener {
    final FollowListActivity activity;

    public FollowListScrollListener(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = FollowListActivity.getLayoutManager(activity).getChildCount();
        int totalItemCount = FollowListActivity.getLayoutManager(activity).getItemCount();
        // With 20 users, first visible 15 and 5 visible, 15 + 5 = 20 reaches the end and, if the
        // other two checks pass, starts a load.
        int firstVisibleItem = FollowListActivity.getLayoutManager(activity).findFirstVisibleItemPosition();

        if (firstVisibleItem == 0)
            firstVisibleItem = 0;

        // 滑动到底部时
        if (FollowListActivity.isHasMore(activity)
                && (firstVisibleItem + visibleItemCount >= totalItemCount)
                && FollowListActivity.getCurrentPage(activity) >= FollowListActivity.getPageCount(activity))
            FollowListActivity.refreshUsers(activity, true);
    }
}
