/*
 * Starts loading the next page with append true when the list is scrolled to its last row.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.UserVideosActivity;

public class VideoListScrollListener extends RecyclerView.OnScrollListener {

    final UserVideosActivity activity;

    public VideoListScrollListener(UserVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int visibleItemCount = UserVideosActivity.getLayoutManager(activity).getChildCount();
        int totalItemCount = UserVideosActivity.getLayoutManager(activity).getItemCount();
        int firstVisibleItem = UserVideosActivity.getLayoutManager(activity).findFirstVisibleItemPosition();
        int pastVisibleItemCount =
                (firstVisibleItem == 0) ? 0 : firstVisibleItem;
        // For example, 4 visible rows with the first visible at 7 and 11 items (10 videos plus the
        // footer) give 11 >= 11. The load then starts only if hasMore is set and currentPage has
        // caught up with pageNo, which VideoListCallback sets after each successful page.
        if (UserVideosActivity.hasMore(activity) && (visibleItemCount + pastVisibleItemCount >= totalItemCount)
                && UserVideosActivity.getCurrentPage(activity) >= UserVideosActivity.getPageNo(activity)) {
            UserVideosActivity.loadVideos(activity, true);
        }
    }
}
