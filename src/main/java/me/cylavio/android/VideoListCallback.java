/*
 * Applies one page of videos from a successful list request. It parses the body into an HttpResult
 * of VideoList and stores its hasMore flag. It then replaces or extends the activity's list
 * depending on append, records the requested page as loaded, redraws the list and stops the
 * refresh spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.UserVideosActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

public class VideoListCallback extends ApiCallback {

    final UserVideosActivity activity;
    final boolean append;

    public VideoListCallback(UserVideosActivity activity, ApiTag tag, boolean append) {
        super(tag);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String body) {
        Type type = new VideoListResultToken(this).getType();
        HttpResult<VideoList> result = activity.getGson().fromJson(body, type);

        UserVideosActivity.setHasMore(activity, result.getResult().getHasMore());

        // A fresh load (append false) clears the old videos, so page one replaces the list instead
        // of adding duplicates.
        if (!append) {
            UserVideosActivity.getVideos(activity).clear();
        }

        UserVideosActivity.getVideos(activity).addAll(result.getResult().getVideos());
        // Setting the current page to the requested page number is what lets
        // VideoListScrollListener pass its currentPage >= pageNo test for the next load.
        UserVideosActivity.setCurrentPage(activity, UserVideosActivity.getPageNo(activity));
        UserVideosActivity.getAdapter(activity).notifyDataSetChanged();
        // The pending load runnable is removed before the spinner is turned off, so a still-queued
        // run cannot act after this page is shown.
        UserVideosActivity.getRefreshLayout(activity)
                .removeCallbacks(UserVideosActivity.getLoadRunnable(activity));
        UserVideosActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
