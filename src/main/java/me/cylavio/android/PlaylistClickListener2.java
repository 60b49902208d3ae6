/*
 * Click handler that opens PlaylistVideoPlayerActivity for one video inside a playlist, passing
 * both ids along.
 */
package me.cylavio.android;

import android.content.Intent;
import android.view.View;

import me.cylavio.android.app.PlaylistVideoPlayerActivity;

/**
 * 当点击一个视频的时候
 */
public class PlaylistClickListener2 implements View.OnClickListener {

    private final long videoId;
    private final long playlistId;

    public PlaylistClickListener2(long videoId, long playlistId) {
        this.videoId = videoId;
        this.playlistId = playlistId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(v.getContext(), PlaylistVideoPlayerActivity.class);
        // Both extras are long values, so the receiver must read them as longs under these keys.
        intent.putExtra("intent_video_id", videoId);
        intent.putExtra("intent_playlist_id", playlistId);
        v.getContext().startActivity(intent);
    }

}
