/*
 * Asks for the next celebrity page when the list is scrolled to its end, using the layout
 * manager's counts and the activity's paging state.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.CelebrityListActivity;

public class CelebrityListScrollListener extends RecyclerView.OnScrollListener {
    final CelebrityListActivity activity;

    public CelebrityListScrollListener(CelebrityListActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = CelebrityListActivity.getLayoutManager(activity).getChildCount();
        int totalItemCount = CelebrityListActivity.getLayoutManager(activity).getItemCount();
        int firstVisibleItem = CelebrityListActivity.getLayoutManager(activity).findFirstVisibleItemPosition();

        // A first position of -1 (nothing visible) is clamped to 0 so the end check still works.
        if (firstVisibleItem <= 0) {
            firstVisibleItem = 0;
        }

        // Loads only when more pages exist, the visible rows reach the total count, and
        // currentPage has caught up with requestPage, so no request is still pending.
        if (CelebrityListActivity.isHasMore(activity) &&
                (firstVisibleItem + visibleItemCount) >= totalItemCount &&
                CelebrityListActivity.getCurrentPage(activity) >= CelebrityListActivity.requestPage(activity)) {
            CelebrityListActivity.loadCelebritiesOf(activity, true);
        }
    }
}
