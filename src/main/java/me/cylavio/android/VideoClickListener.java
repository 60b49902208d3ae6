/*
 * Click handler in the playlist player that makes the stored video current and highlights it in
 * the list by its id.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.PlaylistVideoPlayerActivity;
import me.cylavio.android.model.Video;

public class VideoClickListener implements View.OnClickListener {

    public VideoClickListener(PlaylistVideoPlayerActivity activity, Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        activity.setVideo(video);
        // The highlight runs after setVideo, so the list marks the newly chosen video.
        PlaylistVideoPlayerActivity.highlightVideo(activity, video.getVideoId());
    }

    final PlaylistVideoPlayerActivity activity;
    private final Video video;
}
