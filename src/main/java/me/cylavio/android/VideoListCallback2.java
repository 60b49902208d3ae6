/*
 * Replaces the player screen's video list with the server's list: the body is parsed as
 * HttpResult<VideoList>, the activity's list is cleared and refilled, then the activity re-renders
 * it.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.LetvVideoPlayerActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

public class VideoListCallback2 extends ApiCallback {

    final LetvVideoPlayerActivity activity;

    public VideoListCallback2(LetvVideoPlayerActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        Type type = new VideoListType(this).getType();
        HttpResult<VideoList> response = activity.getGson().fromJson(respBody, type);
        // Clearing first makes each response replace the list instead of appending to earlier
        // results.
        LetvVideoPlayerActivity.getVideos(activity).clear();
        LetvVideoPlayerActivity.getVideos(activity).addAll(response.getResult().getVideos());
        LetvVideoPlayerActivity.renderVideos(activity);
    }
}
