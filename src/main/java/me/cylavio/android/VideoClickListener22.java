/*
 * Click handler that records an analytics event and opens LetvVideoPlayerActivity with the video
 * id and a bundle built from the video's unique value.
 */
package me.cylavio.android;

import android.content.Intent;
import android.view.View;

import me.cylavio.android.app.LetvVideoPlayerActivity;
import me.cylavio.android.model.Video;

public class VideoClickListener22 implements View.OnClickListener {

    private Video video;
    private long videoId = 0;
    public VideoClickListener22(Video v) {
        this.video = v;
        // A null video leaves videoId at 0. onClick reads video again, so video must be non-null
        // by the time of a click.
        if(videoId == 0 && this.video != null) {
            videoId = this.video.getVideoId();
        }
    }

    @Override
    public void onClick(View v) {
        AnalyticsEvents.getInstance(v.getContext()).trackGoToVideoPlayer();
        Intent intent = new Intent(v.getContext(),LetvVideoPlayerActivity.class);
        intent.putExtra("intent_letv_bundle", BundleFactory.buildLoginParams(video.getVideoUnique()));
        intent.putExtra("intent_video_id",videoId);
        v.getContext().startActivity(intent);
    }
}
