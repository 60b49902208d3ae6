/*
 * Watches scrolling of the user feed list. When more pages exist, the last row is visible and the
 * current page has caught up with the requested page number, it sets the activity's load-more flag
 * instead of loading directly. On every scroll it also records whether the list is at the top.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.UserFeedActivity;

public class FeedScrollListener extends RecyclerView.OnScrollListener {

    final UserFeedActivity activity;

    public FeedScrollListener(UserFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = UserFeedActivity.getLayoutManager(activity).getChildCount();
        int totalItemCount = UserFeedActivity.getLayoutManager(activity).getItemCount();
        int firstVisibleItem = UserFeedActivity.getLayoutManager(activity).findFirstVisibleItemPosition();

        if (firstVisibleItem == 0) {
            firstVisibleItem = 0;
        }

        // Load the next page once the end of the list is reached and the previous page has arrived
        if (UserFeedActivity.isLoadMore(activity)
                && (firstVisibleItem + visibleItemCount >= totalItemCount)
                && (UserFeedActivity.getCurrentPage(activity) >= UserFeedActivity.getPageNo(activity))) {
            UserFeedActivity.setLoadMoreFlag(activity, true);
        }

        // This is true only while position 0 is the first visible row, for example after scrolling
        // back to the top.
        UserFeedActivity.setFollowing(activity,
                (UserFeedActivity.getLayoutManager(activity).findFirstVisibleItemPosition() == 0));
    }

}
