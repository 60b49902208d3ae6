/*
 * Starts loading the next page of event videos as the list scrolls. It reads the visible, total
 * and first-visible counts from the activity's layout manager. It calls loadVideos in append mode
 * when more pages exist, the last row is reached and the current page has caught up with the
 * requested page number.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.UserEventVideosActivity;

public class EventVideosScrollListener extends RecyclerView.OnScrollListener {

    final UserEventVideosActivity activity;

    public EventVideosScrollListener(UserEventVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = UserEventVideosActivity.getLayoutManager(activity).getChildCount();
        int totalItemCount = UserEventVideosActivity.getLayoutManager(activity).getItemCount();
        int firstVisibleItem = UserEventVideosActivity.getLayoutManager(activity).findFirstVisibleItemPosition();

        if (firstVisibleItem == 0) {
            firstVisibleItem = 0;
        }

        // Load the next page once the end of the list is reached and the previous page has arrived
        if (UserEventVideosActivity.isLoadMore(activity)
                && (firstVisibleItem + visibleItemCount >= totalItemCount)
                && (UserEventVideosActivity.getCurrentPage(activity) >= UserEventVideosActivity.getPageNo(activity))) {
            // Example: 10 rows with 4 visible from position 6 gives 6 + 4 >= 10, so the load
            // starts. Append mode keeps the videos already shown.
            UserEventVideosActivity.loadVideos(activity, true);
        }
    }

}
