/*
 * Loads the next page from FeedListFragment when the visible range reaches the item count, but
 * only while more pages exist.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

/**
 * Loads the next page when the list is scrolled to its end.
 */
class FeedScrollListener2 extends RecyclerView.OnScrollListener {

    final FeedListFragment fragment;

    FeedScrollListener2(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // For example, 20 items with last fully visible 19 pass the end test, while last fully
        // visible 15 does not.
        int lastFullVisiblePosition = fragment.layoutManager.findLastCompletelyVisibleItemPosition();
        int totalItemCount = fragment.layoutManager.getItemCount();

        // only when more pages exist, the end is reached and no page request is pending
        if (fragment.hasMore
                && (lastFullVisiblePosition + 1 >= totalItemCount)
                && (fragment.loadedPageNo >= fragment.nextPageNo)) {
            // loadFeeds(true) sets nextPageNo to loadedPageNo + 1, so the page test blocks further
            // calls until FeedLoadCallback copies nextPageNo into loadedPageNo.
            fragment.loadFeeds(true);
        }
    }

}
