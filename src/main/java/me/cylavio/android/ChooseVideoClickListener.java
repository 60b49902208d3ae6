/*
 * Handles taps in the video picker grid. With a path, the activity's upload type chooses what
 * happens: type 1 returns the path to the caller and type 2 opens the upload screen. With no path,
 * it opens the recorder. The activity and path are fixed per listener, so each bound cell gets its
 * own instance.
 */
package me.cylavio.android;

import android.view.View;

import me.cylavio.android.app.ChooseVideoActivity;

/**
 * A null path opens the recorder.
 */
public class ChooseVideoClickListener implements View.OnClickListener {

    final ChooseVideoActivity activity;
    String path;

    public ChooseVideoClickListener(ChooseVideoActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        if (path != null) {
            if (ChooseVideoActivity.getUploadType(activity) == 1) {
                ChooseVideoActivity.returnVideoPathOf(activity, path);
            } else if (ChooseVideoActivity.getUploadType(activity) == 2) {
                ChooseVideoActivity.openUploadActivityOf(activity, path);
            } else if (ChooseVideoActivity.getUploadType(activity) == 3) {

            }
        } else {
            ChooseVideoActivity.openRecorderOf(activity);
        }
    }
}
