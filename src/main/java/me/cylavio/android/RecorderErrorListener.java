/*
 * Routes any MediaRecorder error to VideoRecordingActivity.handleRecordingError for its activity.
 * The codes in what and extra are not examined, so every error is handled the same way.
 */
package me.cylavio.android;

import android.media.MediaRecorder;

import me.cylavio.android.app.VideoRecordingActivity;

public class RecorderErrorListener implements MediaRecorder.OnErrorListener {

    final VideoRecordingActivity activity;

    public RecorderErrorListener(VideoRecordingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        VideoRecordingActivity.handleRecordingError(activity);
    }
}
