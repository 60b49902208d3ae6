/*
 * On each scroll, loads the next page of lives when the end of the list is in view, more pages
 * exist and no page load is outstanding.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

class LiveScrollListener extends RecyclerView.OnScrollListener {

    final LiveListFragment fragment;

    LiveScrollListener(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        int visibleItemCount = fragment.layoutManager.getChildCount();
        int totalItemCount = fragment.layoutManager.getItemCount();
        // In a staggered grid each span reports its own first visible position. Only the first
        // span's position is used, or 0 if none is reported.
        int[] categories = fragment.layoutManager.findFirstVisibleItemPositions((int[]) null);
        int firstVisibleItemPosition = 0;
        if (categories != null && categories.length > 0) {
            firstVisibleItemPosition = categories[0];
        }

        // For example, first 14 with 6 visible and 20 total gives 20 >= 20, so a load starts if
        // hasMore is true and previousPage >= pageNo.
        if (fragment.hasMore && (firstVisibleItemPosition + visibleItemCount >= totalItemCount) && (fragment.previousPage >= fragment.pageNo)) {
            fragment.loadLives(true);
        }
    }
}
