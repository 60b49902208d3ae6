/*
 * Click listener for a video row's delete button that opens the activity's more menu for that
 * video through showMoreMenu. VideoListAdapter attaches a new one on each bind.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.UserVideosActivity;
import me.cylavio.android.model.Video;

public class VideoMoreClickListener implements View.OnClickListener {

    final UserVideosActivity activity;
    private final Video video;

    public VideoMoreClickListener(UserVideosActivity activity, Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onClick(View v) {
        UserVideosActivity.showMoreMenu(activity, video);
    }
}
