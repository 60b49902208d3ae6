/*
 * Applies a page of event videos from the server to the activity. It parses the body as
 * HttpResult<VideoList>, records whether more pages exist, and then either replaces the video list
 * (append false) or extends it. The requested page number then becomes the current page, which
 * lets the scroll listener page again. Finally it refreshes the adapter and cancels the pending
 * refresh runnable before hiding the spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.UserEventVideosActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

public class EventVideosLoadCallback extends ApiCallback {

    final UserEventVideosActivity activity;
    final boolean append;

    public EventVideosLoadCallback(UserEventVideosActivity activity, ApiTag tag, boolean append) {
        super(tag);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String responseText) {
        Type type = new EventVideosResultType(this).getType();

        HttpResult<VideoList> result = activity.getGson().fromJson(responseText, type);

        UserEventVideosActivity.setLoadMore(activity, result.getResult().getHasMore());

        if (!append) {
            UserEventVideosActivity.getVideos(activity).clear();
        }
        UserEventVideosActivity.getVideos(activity).addAll(result.getResult().getVideos());
        UserEventVideosActivity.setCurrentPage(activity, UserEventVideosActivity.getPageNo(activity));

        UserEventVideosActivity.getVideoAdapter(activity).notifyDataSetChanged();

        UserEventVideosActivity.getRefreshLayout(activity).removeCallbacks(UserEventVideosActivity.getLoadRunnable(activity));
        UserEventVideosActivity.getRefreshLayout(activity).setRefreshing(false);
    }

}
