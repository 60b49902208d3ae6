/*
 * Handles a successful live-status response for the push screen: the body is parsed as
 * HttpResult<LiveStatus> with the activity's Gson, and the balance and openTs values are stored on
 * the activity before the balance label is refreshed.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.LetvLivePushActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveStatus;

public class LiveStatusCallback2 extends ApiCallback {

    final LetvLivePushActivity activity;

    public LiveStatusCallback2(LetvLivePushActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        Type type = new LiveStatusType(this).getType();
        HttpResult<LiveStatus> response = activity.getGson().fromJson(respBody, type);

        activity.rewardTotal = response.getResult().getBalance();
        activity.openTime = response.getResult().getOpenTs();
        // The label is formatted from lbl_balance with the value just stored, so it must come
        // after the assignment above.
        activity.rewardTotalText.setText(activity.getString(R.string.lbl_balance, activity.rewardTotal));
    }
}
