/*
 * Replaces the player activity's video list with the videos from a playlist-videos reply, then
 * refreshes the list display.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.PlaylistVideoPlayerActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.PlaylistVideosResult;

public class PlaylistVideosCallback extends ApiCallback {

    public PlaylistVideosCallback(PlaylistVideoPlayerActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        Type type = new PlaylistVideosTypeToken(this).getType();
        HttpResult<PlaylistVideosResult> result = activity.getGson().fromJson(body, type);
        // The list is cleared before addAll, so it mirrors this reply instead of adding to earlier
        // results.
        PlaylistVideoPlayerActivity.getVideos(activity).clear();
        PlaylistVideoPlayerActivity.getVideos(activity).addAll(result.getResult().getVideos());
        // When no video is chosen yet (videoId 0) and the list is not empty, the first video
        // becomes current. If a video is already chosen, the selection is kept.
        if (activity.videoId == 0 && !PlaylistVideoPlayerActivity.getVideos(activity).isEmpty()) {
            activity.setVideo(PlaylistVideoPlayerActivity.getVideos(activity).get(0));
        }
        PlaylistVideoPlayerActivity.notifyVideosChanged(activity);
    }

    final PlaylistVideoPlayerActivity activity;
}
