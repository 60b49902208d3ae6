/*
 * Applies a subscribe response to LiveUpcomingActivity: the body is parsed as HttpResult<Live>,
 * and the returned subscribe count and hasSubscribed flag are copied onto the activity's current
 * live before its subscribe display is refreshed.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.LiveUpcomingActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Live;

public class SubscribeCallback2 extends ApiCallback {

    final LiveUpcomingActivity activity;

    public SubscribeCallback2(LiveUpcomingActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        Type type = new SubscribeType(this).getType();
        HttpResult<Live> response = activity.getGson().fromJson
                (respBody, type);

        // Only these two fields are copied; the rest of the stored live stays as it was.
        LiveUpcomingActivity.getLive(activity).setSubscribeCount(response.getResult()
                .getSubscribeCount());
        LiveUpcomingActivity.getLive(activity).setHasSubscribed(response.getResult()
                .getHasSubscribed());
        LiveUpcomingActivity.updateSubscribeStateOf(activity);
    }
}
