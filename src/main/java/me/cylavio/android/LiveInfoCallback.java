/*
 * Loads live information for the user feed screen. On success it stores the Live parsed from
 * HttpResult<LiveResult> on the activity. If the screen was opened to share a live, it opens the
 * player straight away. On an I/O error the stored live info is set to null.
 */
package me.cylavio.android;

import java.io.IOException;
import java.lang.reflect.Type;

import me.cylavio.android.app.UserFeedActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Live;
import me.cylavio.android.model.LiveResult;

public class LiveInfoCallback extends ApiCallback {

    final UserFeedActivity activity;

    public LiveInfoCallback(UserFeedActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseText) {
        Type type = new LiveInfoResultType(this).getType();

        HttpResult<LiveResult> result = activity.getGson().fromJson(responseText, type);

        UserFeedActivity.setLiveInfo(activity, result.getResult().getLive());
        if (UserFeedActivity.isLiveShare(activity)) {
            UserFeedActivity.openLivePlayer(activity);
        }
    }

    @Override
    public void onError(IOException e) {
        UserFeedActivity.setLiveInfo(activity, (Live) null);
    }

}
