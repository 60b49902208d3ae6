/*
 * First response of the upload chain. It parses HttpResult<UploadVideoResult> and stores the
 * returned upload target and the new video id on the activity. Only then does it start
 * VideoEditTask, which reads that id, so the edit request sees the new id. On an I/O error it
 * tells the progress listener, if any, about the failure and lets the activity handle it.
 */
package me.cylavio.android;

import java.io.IOException;
import java.lang.reflect.Type;

import me.cylavio.android.app.UploadVideoActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UploadVideoResult;

class VideoUploadUrlCallback extends ApiCallback {

    final VideoUploadUrlTask task;

    VideoUploadUrlCallback(VideoUploadUrlTask task, ApiTag tag) {
        super(tag);
        this.task = task;
    }

    @Override
    public void onSuccess(String responseText) {
        Type type = new VideoUploadUrlResultType(this).getType();

        HttpResult<UploadVideoResult> httpResult = task.activity.getGson().fromJson(responseText, type);

        UploadVideoActivity.setLetv(task.activity, httpResult.getResult().getLetv());
        UploadVideoActivity.setVideoId(task.activity, httpResult.getResult().getVideo().getVideoId());

        new VideoEditTask(task.activity).execute();
    }

    @Override
    public void onError(IOException e) {
        if (UploadVideoActivity.getUploadProgress(task.activity) != null) {
            UploadVideoActivity.getUploadProgress(task.activity).onUploadFailed();
        }
        UploadVideoActivity.handleUploadFailure(task.activity);
    }

}
