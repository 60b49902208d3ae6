/*
 * Background task that posts the video file to the upload URL. The form carries the file part only
 * when a video file is set. The call is enqueued with VideoFileUploadCallback. doInBackground
 * returns null because the result arrives through that callback.
 */
package me.cylavio.android;

import android.os.AsyncTask;

import me.cylavio.android.app.UploadVideoActivity;

public class VideoFileUploadTask extends AsyncTask<String, Integer, String> {

    final UploadVideoActivity activity;

    VideoFileUploadTask(UploadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return uploadVideoFile(params);
    }

    protected String uploadVideoFile(String... params) {
        FormBuilder builder = new FormBuilder()
                .setType(FormBuilder.FORM);

        if (UploadVideoActivity.getVideoFile(activity) != null) {
            builder.addFilePart("title", "testvideo.mp4",
                    FormBody.create(UploadVideoActivity.getVideoMediaType(), UploadVideoActivity.getVideoFile(activity)));
        }

        FormBody body = builder.build();

        // The request target is the upload URL that VideoUploadUrlCallback stored on the activity
        // earlier in the chain.
        HttpRequest request = new HttpClientBuilder(activity)
            .newRequest()
            .url(UploadVideoActivity.getLetv(activity).getUploadUrl())
            .post(body)
            .build();

        activity.getHttpClient().newCall(request).enqueue(new VideoFileUploadCallback(this, activity));

        return null;
    }

}
