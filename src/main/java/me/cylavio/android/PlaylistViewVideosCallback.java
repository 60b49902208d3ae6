/*
 * Parses one page of videos and updates the playlist screen in order: the adapter gets the videos,
 * appended or replacing the old ones as append says, then the has-more flag, then the current
 * page.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.PlaylistViewActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

/**
 * Reply of /v1/playlist/video/list: one page of the playlist's videos, added to the list (or
 * replacing it on a refresh); the page becomes the current one.
 */
public class PlaylistViewVideosCallback extends ApiCallback {
    final PlaylistViewActivity activity;
    final boolean append;

    public PlaylistViewVideosCallback(PlaylistViewActivity activity, boolean append) {
        super(activity);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String content) {
        HttpResult<VideoList> result = activity.getGson().fromJson(content,
                new TypeToken<HttpResult<VideoList>>() {}.getType());
        PlaylistViewActivity.getContentAdapter(activity).setVideos(result.getResult().getVideos(), append);
        PlaylistViewActivity.setHasMore(activity, result.getResult().getHasMore());
        // Making the current page equal the requested page number lets PageScrollListener ask for
        // the next page, since it waits for the two to match.
        PlaylistViewActivity.setCurrentPage(activity, PlaylistViewActivity.getPageNo(activity));
        // The pending hide runnable is removed before the spinner stops, so the delayed stop does
        // not also run later.
        PlaylistViewActivity.getRefreshLayout(activity).removeCallbacks(PlaylistViewActivity.getHideRefreshRunnable(activity));
        PlaylistViewActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
