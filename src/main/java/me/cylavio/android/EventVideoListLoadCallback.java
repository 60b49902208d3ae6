/*
 * Handles a loaded page of event videos: parses the response, replaces or extends the activity's
 * video list, updates the has-more flag and current page, refreshes the adapter and stops the
 * pull-to-refresh spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.EventVideoListActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

public class EventVideoListLoadCallback extends ApiCallback {
    final EventVideoListActivity activity;
    final boolean append;

    public EventVideoListLoadCallback(EventVideoListActivity activity, ApiTag tag, boolean append) {
        super(tag);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String content) {
        Type type = new VideoListTypeToken3(this).getType();
        HttpResult<VideoList> result = activity.getGson().fromJson(content, type);

        // A null video list counts as empty too, so the addAll below is skipped rather than given
        // null.
        boolean empty = result.getResult().getVideos() == null
                || result.getResult().getVideos().size() == 0;

        // 如果是刷新或重新加载，则需清空原数据列表
        if (!append)
            EventVideoListActivity.getVideos(activity).clear();

        if (!empty)
            EventVideoListActivity.getVideos(activity).addAll(result.getResult().getVideos());
        // An empty page forces has-more off even if the server reports more, which stops the
        // scroll listener from asking again.
        EventVideoListActivity.setHasMore(activity, !empty && result.getResult().getHasMore());
        // Setting the current page equal to the page count is what the scroll listener checks
        // before it loads another page.
        EventVideoListActivity.setCurrentPage(activity, EventVideoListActivity.getPageCount(activity));
        EventVideoListActivity.getAdapter(activity).notifyDataSetChanged();

        // Removes the refresh runnable if it is still queued on the layout, then turns the spinner
        // off.
        EventVideoListActivity.getRefreshLayout(activity).removeCallbacks(EventVideoListActivity.getRefreshRunnable(activity));
        EventVideoListActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
