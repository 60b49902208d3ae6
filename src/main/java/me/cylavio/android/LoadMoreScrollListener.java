/*
 * Requests the next comment page as the comment list scrolls to its end, reading positions and
 * counts from the activity's layout manager.
 */
package me.cylavio.android;

import android.support.v7.widget.RecyclerView;

class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

  final VideoActivity activity;

  LoadMoreScrollListener(VideoActivity activity) {
    this.activity = activity;
  }

  @Override public void onScrolled(RecyclerView recyclerView, final int dx, final int dy) {
    super.onScrolled(recyclerView, dx, dy);

    // Example: with the first visible position at 15, 5 children on screen and 20 items, 15 + 5 >=
    // 20, so if hasMoreComments is set the next page is requested.
    final int visibleChildCount = activity.layoutManager.getChildCount();
    final int totalItemCount = activity.layoutManager.getItemCount();
    final int firstVisibleItemPos = activity.layoutManager.findFirstVisibleItemPosition();
    final int lastVisibleItem = firstVisibleItemPos == 0 ? 0 : firstVisibleItemPos;

    // load the next page once the end of the list is visible
    if (activity.hasMoreComments && lastVisibleItem + visibleChildCount >= totalItemCount) {
      activity.loadComments(true);
    }
  }
}
