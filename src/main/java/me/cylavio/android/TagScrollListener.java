package me.cylavio.android;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import me.cylavio.android.app.TagActivity;

/**
 * Loads the tag's next page of videos once the last row is visible.
 */
public class TagScrollListener extends RecyclerView.OnScrollListener {
    final TagActivity activity;
    /** The item count when the last page was asked for, so each page is asked for once. */
    private int requestedAt = -1;

    public TagScrollListener(TagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        StaggeredGridLayoutManager layoutManager = TagActivity.getLayoutManager(activity);
        int[] last = layoutManager.findLastVisibleItemPositions(null);
        int lastVisible = Math.max(last[0], last[last.length - 1]);
        int count = layoutManager.getItemCount();
        if (TagActivity.hasMore(activity) && lastVisible >= count - 1 && count != requestedAt) {
            requestedAt = count;
            TagActivity.loadVideos(activity, true);
        }
    }
}
