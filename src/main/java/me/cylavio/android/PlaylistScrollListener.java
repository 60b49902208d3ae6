/*
 * Requests the next page of playlists when scrolling reaches the end of the list. It reads layout
 * and paging state through PlaylistListActivity's static accessors.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.PlaylistListActivity;

public class PlaylistScrollListener extends RecyclerView.OnScrollListener {

    final PlaylistListActivity activity;

    public PlaylistScrollListener(PlaylistListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);

        int visibleItemCount = PlaylistListActivity.getLayoutManager(activity).getChildCount();
        int totalItemCount = PlaylistListActivity.getLayoutManager(activity).getItemCount();
        int firstVisibleItemPosition = PlaylistListActivity.getLayoutManager(activity).findFirstVisibleItemPosition();

        if (firstVisibleItemPosition == 0) {
            firstVisibleItemPosition = 0;
        }

        // Loads only when more pages exist, the last item is visible and the last finished page is
        // at least the requested one, so a load in flight blocks another. For example, first 8
        // with 5 visible and 13 total gives 13 >= 13.
        if (PlaylistListActivity.hasMore(activity) && (firstVisibleItemPosition + visibleItemCount >= totalItemCount) && (PlaylistListActivity.getPreviousPage(activity) >= PlaylistListActivity.getPageNo(activity))) {
            PlaylistListActivity.loadPlaylists(activity, true);
        }
    }
}
