/*
 * Asks for the next page of on-air lives when the live list is scrolled to its end and the last
 * request has been answered; a user's own lives come in one page.
 */
package me.cylavio.android.app;

import android.support.v7.widget.RecyclerView;

class LiveListScrollListener extends RecyclerView.OnScrollListener {
    final LiveListActivity activity;

    LiveListScrollListener(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visible = activity.layoutManager.getChildCount();
        int total = activity.layoutManager.getItemCount();
        int first = activity.layoutManager.findFirstVisibleItemPosition();
        if (!activity.hasUserId() && activity.canLoadMore && visible + first >= total
                && activity.lastPageNo >= activity.pageNo) {
            activity.loadOnAirLives(true);
        }
    }
}
