package me.cylavio.android;

import android.view.View;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.VideoListActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

/**
 * One page of VideoListActivity's videos: a follow-up page is added, a first page replaces the
 * grid; the empty view shows when there is nothing.
 */
public class VideoGridCallback extends ApiCallback {
    final VideoListActivity activity;
    final boolean append;

    public VideoGridCallback(VideoListActivity activity, ApiTag tag, boolean append) {
        super(tag);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String content) {
        HttpResult<VideoList> result = activity.getGson().fromJson(content,
                new TypeToken<HttpResult<VideoList>>() {}.getType());
        VideoListActivity.getAdapter(activity).setVideos(result.getResult().getVideos(), append);
        VideoListActivity.pageLoaded(activity, result.getResult().getHasMore());
        VideoListActivity.getEmptyView(activity).setVisibility(
                VideoListActivity.getAdapter(activity).isEmpty() ? View.VISIBLE : View.GONE);
    }
}
