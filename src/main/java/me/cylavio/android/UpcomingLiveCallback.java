/*
 * Loads an upcoming live into LiveUpcomingActivity: the body is parsed as HttpResult<LiveResult>,
 * the live is stored on the activity, then resolveLetvBundle and bindLiveInfo run in that order.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.LiveUpcomingActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

public class UpcomingLiveCallback extends ApiCallback {

    final LiveUpcomingActivity activity;

    public UpcomingLiveCallback(LiveUpcomingActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        Type type = new UpcomingLiveType(this).getType();
        HttpResult<LiveResult> response = activity.getGson().fromJson
                (respBody, type);
        // Stored before the two following helpers run, since both are given only the activity.
        LiveUpcomingActivity.setLive(activity, response.getResult().getLive());

        LiveUpcomingActivity.resolveLetvBundle(activity);

        LiveUpcomingActivity.bindLiveInfo(activity);
    }
}
