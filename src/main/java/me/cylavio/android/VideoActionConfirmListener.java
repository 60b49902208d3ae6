/*
 * Dialog click listener that applies the activity's video action to the given video through
 * applyVideoAction. The which argument is not checked, so any button it is attached to triggers
 * the action.
 */
package me.cylavio.android;

import android.content.DialogInterface;

import me.cylavio.android.app.UserVideosActivity;
import me.cylavio.android.model.Video;

public class VideoActionConfirmListener implements DialogInterface.OnClickListener {

    final UserVideosActivity activity;
    final Video video;

    public VideoActionConfirmListener(UserVideosActivity activity, Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        UserVideosActivity.applyVideoAction(activity, video);
    }
}
