/*
 * Creates a live on the server from a background thread. It assembles a form with the title, an
 * optional upcoming live id and an optional cover image, posts it to /v1/live2/create, and hands
 * the reply to CreateLiveCallback, which stores the live and starts publishing.
 */
package me.cylavio.android;

import android.os.AsyncTask;

import me.cylavio.android.app.LetvLivePushActivity;

public class CreateLiveTask extends AsyncTask<Void, Void, Void> {

    final LetvLivePushActivity activity;

    private final String title;

    public CreateLiveTask(LetvLivePushActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    protected Void doInBackground(Void... params) {
        FormBuilder paramsBuilder = new FormBuilder()
                .setType(FormBuilder.FORM)
                .addFormField("title", title);

        // upcoming_live_id is sent only when the session is not a continuation and the activity
        // already holds a live.
        if (!LetvLivePushActivity.isContinued(activity) && activity.live != null) {
            paramsBuilder.addFormField("upcoming_live_id", String.valueOf(activity.live.getId()));
        }

        if (LetvLivePushActivity.getCoverFile(activity) != null) {
            FormBody coverBody = FormBody.create(LetvLivePushActivity.getImageMediaType(),
                    LetvLivePushActivity.getCoverFile(activity));
            paramsBuilder.addFilePart("cover", "cover.jpg", coverBody);
        }

        FormBody paramsBody = paramsBuilder.build();

        String url = ApiUrl.buildApiUrl(activity, "/v1/live2/create");

        HttpRequest request = new HttpClientBuilder(activity)
                        .newRequest()
                        .url(url)
                        .post(paramsBody)
                        .build();
        activity.getHttpClient().newCall(request).enqueue(new CreateLiveCallback(this, activity));
        // Nothing is returned because the result arrives through the callback, not through
        // onPostExecute.
        return null;
    }
}
