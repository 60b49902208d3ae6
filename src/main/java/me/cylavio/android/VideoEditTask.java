/*
 * Background task that posts the video edit form. The form holds the video id from the upload-URL
 * step, plus the cover image when one is chosen. The endpoint depends on whether an event is
 * attached. The request is enqueued with VideoEditCallback, which starts the file upload on
 * success. doInBackground only enqueues the call and returns null, so no result reaches
 * onPostExecute.
 */
package me.cylavio.android;

import android.os.AsyncTask;

import me.cylavio.android.app.UploadVideoActivity;

public class VideoEditTask extends AsyncTask<String, Integer, String> {

    final UploadVideoActivity activity;

    VideoEditTask(UploadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestEdit(params);
    }

    protected String requestEdit(String... params) {
        String url;

        FormBuilder builder = new FormBuilder()
                .setType(FormBuilder.FORM)
                .addFormField("video_id", String.valueOf(UploadVideoActivity.getVideoId(activity)));

        // The cover part is optional. Without a cover file, only the video id is sent.
        if (UploadVideoActivity.getCoverFile(activity) != null) {
            builder.addFilePart("cover", "cover.jpg",
                    FormBody.create(UploadVideoActivity.getImageMediaType(), UploadVideoActivity.getCoverFile(activity)));
        }

        FormBody body = builder.build();

        if (UploadVideoActivity.getEvent(activity) != null) {
            url = ApiUrl.buildApiUrl(activity, "/v1/event/video/edit");
        }
        else {
            url = ApiUrl.buildApiUrl(activity, "/v1/video/edit");
        }

        HttpRequest request = new HttpClientBuilder(activity)
            .newRequest()
            .url(url)
            .post(body)
            .build();

        activity.getHttpClient().newCall(request).enqueue(new VideoEditCallback(this, activity));

        return null;
    }

}
