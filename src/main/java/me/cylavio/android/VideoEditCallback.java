/*
 * Second step of the video upload chain. When the edit request succeeds, it starts the file upload
 * task for the same activity. On an I/O error it tells the progress listener, if one is set, that
 * the upload failed, and lets the activity handle the failure.
 */
package me.cylavio.android;

import java.io.IOException;

import me.cylavio.android.app.UploadVideoActivity;

class VideoEditCallback extends ApiCallback {

    final VideoEditTask task;

    VideoEditCallback(VideoEditTask task, ApiTag tag) {
        super(tag);
        this.task = task;
    }

    @Override
    public void onSuccess(String responseText) {
        new VideoFileUploadTask(task.activity).execute();
    }

    @Override
    public void onError(IOException e) {
        if (UploadVideoActivity.getUploadProgress(task.activity) != null) {
            UploadVideoActivity.getUploadProgress(task.activity).onUploadFailed();
        }
        UploadVideoActivity.handleUploadFailure(task.activity);
    }

}
