/*
 * Starts the video upload chain by requesting an upload URL. It posts the title, description,
 * category and a fixed vendor field. When an event is attached, it also adds the event id and uses
 * the event endpoint. VideoUploadUrlCallback then stores the result and starts the edit task,
 * which in turn starts the file upload. doInBackground only enqueues the call and returns null.
 */
package me.cylavio.android;

import android.os.AsyncTask;

import me.cylavio.android.app.UploadVideoActivity;

public class VideoUploadUrlTask extends AsyncTask<String, Integer, String> {

    final UploadVideoActivity activity;

    private VideoUploadUrlTask(UploadVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return requestUploadUrl(params);
    }

    protected String requestUploadUrl(String... params) {
        String url;

        FormBuilder builder = new FormBuilder()
                .setType(FormBuilder.FORM)
                .addFormField("vendor", "letv")
                .addFormField("title", UploadVideoActivity.getVideoTitle(activity))
                .addFormField("description", UploadVideoActivity.getVideoDescription(activity))
                .addFormField("category_id", UploadVideoActivity.getCategoryId(activity));

        // The event is checked twice, once for the form field and once for the URL. Both choices
        // agree as long as the event does not change between the checks.
        if (UploadVideoActivity.getEvent(activity) != null) {
            builder.addFormField("event_id", String.valueOf(UploadVideoActivity.getEvent(activity).getId()));
        }

        FormBody body = builder.build();

        if (UploadVideoActivity.getEvent(activity) != null) {
            url = ApiUrl.buildApiUrl(activity, "/v1/event/video/request_upload_url");
        }
        else {
            url = ApiUrl.buildApiUrl(activity, "/v1/video/request_upload_url");
        }

        HttpRequest request = new HttpClientBuilder(activity)
            .newRequest()
            .url(url)
            .post(body)
            .build();

        activity.getHttpClient().newCall(request).enqueue(new VideoUploadUrlCallback(this, activity));

        return null;
    }

    public VideoUploadUrlTask(UploadVideoActivity activity, UploadCategoryListener listener) {
        this(activity);
    }

}
