/*
 * Click handler that opens EventVideoPlayerActivity for one video, starting it from the clicked
 * view's context.
 */
package me.cylavio.android;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import me.cylavio.android.app.EventVideoPlayerActivity;

public class VideoClickListener3 implements View.OnClickListener {

    private final String videoId;

    public VideoClickListener3(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        // Open video in activity using EventVideoPlayerActivity
        Intent intent = new Intent(context, EventVideoPlayerActivity.class);
        // The id travels as a String under bundle_video_id, so the receiving activity has to read
        // it as a String with the same key.
        intent.putExtra("bundle_video_id", videoId);
        context.startActivity(intent);

    }

}
