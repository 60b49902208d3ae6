package me.cylavio.android.app;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Loads the vote screen's next page of comments once the end of the list is visible.
 */
class CommentScrollListener extends RecyclerView.OnScrollListener {
    final EventVoteActivity activity;
    /** The item count when the last page was asked for, so each page is asked for once. */
    private int requestedAt = -1;

    CommentScrollListener(EventVoteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int count = layoutManager.getItemCount();
        if (EventVoteActivity.hasMoreComments(activity) && layoutManager.findLastVisibleItemPosition() >= count - 1
                && count != requestedAt) {
            requestedAt = count;
            EventVoteActivity.loadComments(activity, true);
        }
    }

    /** Forgets the asked-for count, as the comments start again from their first page. */
    void reset() {
        requestedAt = -1;
    }
}
