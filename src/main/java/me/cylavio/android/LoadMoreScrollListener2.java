/*
 * Decides during scrolling whether to fetch the next on-air page, reading the fragment's layout
 * manager and paging fields on every scroll callback.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener2 extends RecyclerView.OnScrollListener {

    final OnAirListFragment fragment;

    LoadMoreScrollListener2(OnAirListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int firstVisibleItem = fragment.layoutManager.getChildCount();
        int totalItemCount = fragment.layoutManager.getItemCount();
        int lastHiddenCount = fragment.layoutManager.findFirstVisibleItemPosition();
        if (lastHiddenCount == 0) lastHiddenCount = 0;

        if (!fragment.hasMore) {
            return;
        }

        // lastPage >= pageNo means the last request has been answered, because loadLives raises
        // pageNo before sending and the callback copies it to lastPage; this blocks repeat
        // requests while one is pending.
        if (firstVisibleItem + lastHiddenCount >= totalItemCount && fragment.lastPage >= fragment.pageNo) {
            OnAirListFragment.requestLives(fragment, true);
        }
    }
}
