/*
 * Sends the profile edits of a ProfileEditActivity as a multipart POST to /v1/user/edit (the
 * avatar as a file part when a new one was cropped) and hands the stored user back to the screen.
 */
package me.cylavio.android.app;

import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.FormBody;
import me.cylavio.android.FormBuilder;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.MediaType;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserResult;

/**
 * doInBackground only builds the request and enqueues it, then returns null at once, so the task
 * finishes before the server answers; the reply is handled in the callback below, not in
 * onPostExecute.
 */
public class SaveProfileTask extends AsyncTask<String, Void, Void> {
    final ProfileEditActivity activity;

    public SaveProfileTask(ProfileEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(String... params) {
        // A null text edit is sent as an empty string, so all five fields are always in the form;
        // gender goes as its number, e.g. 2 becomes "2".
        FormBuilder form = new FormBuilder()
                .setType(FormBuilder.FORM)
                .addFormField("display_name", activity.username == null ? "" : activity.username)
                .addFormField("gender", String.valueOf(activity.gender))
                .addFormField("birthday", activity.birthday == null ? "" : activity.birthday)
                .addFormField("location", activity.location == null ? "" : activity.location)
                .addFormField("display_wish", activity.wish == null ? "" : activity.wish);
        // avatarFile is set only when a crop came back in onActivityResult; without one the form
        // has no avatar part.
        if (activity.avatarFile != null) {
            form.addFilePart("avatar", "avatar.jpg", FormBody.create(MediaType.parse("image/*"), activity.avatarFile));
        }
        HttpRequest request = new HttpClientBuilder(activity)
                .newRequest()
                .url(ApiUrl.buildApiUrl(activity, "/v1/user/edit"))
                .post(form.build())
                .build();
        // On success the reply is read as HttpResult<UserResult>, and the user the server stored
        // goes to onProfileSaved, which keeps it as the current user and closes the screen with
        // RESULT_OK.
        activity.getHttpClient().newCall(request).enqueue(new ApiCallback(activity) {
            @Override
            public void onSuccess(String content) {
                HttpResult<UserResult> result = activity.getGson().fromJson(content,
                        new TypeToken<HttpResult<UserResult>>() {}.getType());
                activity.onProfileSaved(result.getResult().getUser());
            }
        });
        return null;
    }
}
