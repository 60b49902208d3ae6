/*
 * Handles the close reply on the push screen: the server answers with the closed live, which
 * carries the statistics it counted, and the result screen is shown with that live.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.LetvLivePushActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

public class LiveClosedCallback extends ApiCallback {

    final LetvLivePushActivity activity;

    public LiveClosedCallback(LetvLivePushActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        HttpResult<LiveResult> response = activity.getGson().fromJson(respBody,
                new TypeToken<HttpResult<LiveResult>>() { }.getType());
        LetvLivePushActivity.showLiveResult(activity, response.getResult().getLive());
    }
}
