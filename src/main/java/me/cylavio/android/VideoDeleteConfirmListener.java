/*
 * Dialog click listener that deletes the given video through UserVideosActivity.deleteVideo. The
 * which argument is not checked, so any button it is attached to triggers the deletion.
 */
package me.cylavio.android;

import android.content.DialogInterface;

import me.cylavio.android.app.UserVideosActivity;
import me.cylavio.android.model.Video;

public class VideoDeleteConfirmListener implements DialogInterface.OnClickListener {

    final UserVideosActivity activity;
    final Video video;

    public VideoDeleteConfirmListener(UserVideosActivity activity, Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserVideosActivity.deleteVideo(activity, video);
    }
}
