/*
 * Asks for the next page of category videos when the grid is scrolled to its end. It reads the
 * visible count, total count and first visible position from the activity's layout manager and
 * checks them against the activity's paging state.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.CategoryVideosActivity;

public class CategoryVideosScrollListener extends RecyclerView.OnScrollListener {
    final CategoryVideosActivity activity;

    public CategoryVideosScrollListener(CategoryVideosActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = CategoryVideosActivity.getGridLayout(activity).getChildCount();
        int totalItemCount = CategoryVideosActivity.getGridLayout(activity).getItemCount();
        int[] firstVisibleItemPositions =
                CategoryVideosActivity.getGridLayout(activity).findFirstVisibleItemPositions((int[]) null);
        int firstVisibleItem = 0;

        // With a null argument the layout manager returns a new array; only its first entry is
        // used, and 0 stays the fallback when the array is null or empty.
        if (firstVisibleItemPositions != null && firstVisibleItemPositions.length > 0) {
            firstVisibleItem = firstVisibleItemPositions[0];
        }

        // Loads more only when the server reported more, the visible rows reach the total, and the
        // last request has finished. For example, first 16 plus 4 visible >= 20 total with last
        // loaded page 2 >= requested page 2 loads; a pending request for page 3 blocks a second
        // one.
        if (CategoryVideosActivity.isHasMore(activity) &&
                firstVisibleItem + visibleItemCount >= totalItemCount
                && CategoryVideosActivity.getLastLoadedPage(activity) >= CategoryVideosActivity.requestPage(activity)) {
            CategoryVideosActivity.loadVideos(activity, true);
        }
    }
}
