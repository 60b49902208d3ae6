package me.cylavio.android;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import me.cylavio.android.app.TaggedUserListActivity;

/**
 * Loads the next page of tagged users once the last row is visible.
 */
public class ScrollListener extends RecyclerView.OnScrollListener {
    final TaggedUserListActivity activity;
    /** The item count when the last page was asked for, so each page is asked for once. */
    private int requestedAt = -1;

    public ScrollListener(TaggedUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        GridLayoutManager layoutManager = TaggedUserListActivity.getLayoutManager(activity);
        int count = layoutManager.getItemCount();
        if (TaggedUserListActivity.hasMore(activity) && layoutManager.findLastVisibleItemPosition() >= count - 1
                && count != requestedAt) {
            requestedAt = count;
            TaggedUserListActivity.requestUsers(activity, true);
        }
    }
}
