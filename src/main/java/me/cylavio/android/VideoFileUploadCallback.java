/*
 * Last step of the upload chain, handling the response to the video file post. On success it runs
 * the base callback's handling and then reports success to the progress listener, if one is set.
 * An I/O error reports failure the same way and lets the activity handle it.
 */
package me.cylavio.android;

import java.io.IOException;

import me.cylavio.android.app.UploadVideoActivity;

class VideoFileUploadCallback extends ApiCallback {

    final VideoFileUploadTask task;

    VideoFileUploadCallback(VideoFileUploadTask task, ApiTag tag) {
        super(tag);
        this.task = task;
    }

    @Override
    public void onSuccess(String responseText) {
        super.onSuccess(responseText);
        if (UploadVideoActivity.getUploadProgress(task.activity) != null) {
            UploadVideoActivity.getUploadProgress(task.activity).onUploadSucceeded();
        }
    }

    @Override
    public void onError(IOException e) {
        if (UploadVideoActivity.getUploadProgress(task.activity) != null) {
            UploadVideoActivity.getUploadProgress(task.activity).onUploadFailed();
        }
        UploadVideoActivity.handleUploadFailure(task.activity);
    }

}
