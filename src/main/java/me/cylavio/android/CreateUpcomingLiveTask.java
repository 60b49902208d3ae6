/*
 * Builds and sends the create-upcoming-live request off the UI thread. doInBackground reads the
 * title, cover type, start time and optional cover bytes from the activity and posts them as a
 * form to the API. The reply goes to a CreateUpcomingLiveCallback, which reaches the activity
 * through this task's activity field.
 */
package me.cylavio.android;

import android.os.AsyncTask;

import me.cylavio.android.app.PublishUpcomingLiveActivity;

public class CreateUpcomingLiveTask extends AsyncTask<Void, Void, Void> {

    private CreateUpcomingLiveTask(PublishUpcomingLiveActivity activity) {
        this.activity = activity;
    }

    public CreateUpcomingLiveTask(PublishUpcomingLiveActivity activity, CreateUpcomingLiveArgs args) {
        this(activity);
    }

    @Override
    protected Void doInBackground(Void... params) {
        // 构建请求体
        FormBuilder formBuilder = new FormBuilder().setType(FormBuilder.FORM)
                .addFormField("title", PublishUpcomingLiveActivity.getTitle(activity))
                .addFormField("cover_type", PublishUpcomingLiveActivity.getCoverType(activity))
                .addFormField("start_time", PublishUpcomingLiveActivity.getStartTime(activity));
        // The cover file part is added only when cover bytes exist; otherwise the form carries
        // just the three text fields.
        if (PublishUpcomingLiveActivity.getCoverBytes(activity) != null) {
            formBuilder.addFilePart("cover", "cover.jpg",
                    FormBody.create(PublishUpcomingLiveActivity.getMediaType(),
                            PublishUpcomingLiveActivity.getCoverBytes(activity)));
        }
        FormBody formBody = formBuilder.build();

        // 构建请求地址
        String url = ApiUrl.buildApiUrl(activity, "/v1/live2/create_upcoming");

        // 构建请求
        HttpRequest request = new HttpClientBuilder(activity).newRequest().url(url).post(formBody).build();
        // The call is enqueued rather than run here, so the task returns at once. The activity
        // also serves as the callback's ApiTag.
        activity.getHttpClient().newCall(request).enqueue(new CreateUpcomingLiveCallback(this, activity));

        return null;
    }

    final PublishUpcomingLiveActivity activity;
}
