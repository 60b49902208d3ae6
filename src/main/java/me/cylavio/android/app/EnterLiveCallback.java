/*
 * The answer to entering a live on the UCloud player (HttpResult<LiveStatus>): the coins the live
 * got, the viewers in the room and when it opened, shown on the player. Failing to enter shows
 * the network error.
 */
package me.cylavio.android.app;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveStatus;

class EnterLiveCallback extends ApiCallback {
    final LivePlayerActivity activity;

    EnterLiveCallback(LivePlayerActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        HttpResult<LiveStatus> response = activity.getGson().fromJson(respBody,
                new TypeToken<HttpResult<LiveStatus>>() { }.getType());
        activity.rewardTotal = response.getResult().getBalance();
        activity.viewerCount = response.getResult().getTotal();
        activity.openTime = response.getResult().getOpenTs();
        LivePlayerActivity.rebindUserInfo(activity);
    }

    @Override
    public void onError(IOException e) {
        super.onError(e);
        activity.showNetworkErrorDialog();
    }
}
