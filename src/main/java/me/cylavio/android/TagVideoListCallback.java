package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.TagActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

/**
 * Reply of /v1/video/list_by_tag: one page of the tag's videos, added to the grid (or replacing
 * it on a refresh).
 */
public class TagVideoListCallback extends ApiCallback {
    final TagActivity activity;
    final boolean append;

    public TagVideoListCallback(TagActivity activity, boolean append) {
        super(activity);
        this.activity = activity;
        this.append = append;
    }

    @Override
    public void onSuccess(String content) {
        HttpResult<VideoList> result = activity.getGson().fromJson(content,
                new TypeToken<HttpResult<VideoList>>() {}.getType());
        TagActivity.getAdapter(activity).setVideos(result.getResult().getVideos(), append);
        TagActivity.setHasMore(activity, result.getResult().getHasMore());
    }
}
