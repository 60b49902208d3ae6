/*
 * The answer to telling the server the UCloud live opened (HttpResult<LiveStatus>): when it
 * opened, the coins it got and the viewers in the room, shown on the push screen.
 */
package me.cylavio.android.app;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveStatus;

class DidOpenCallback extends ApiCallback {
    final LivePushActivity activity;

    DidOpenCallback(LivePushActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        HttpResult<LiveStatus> response = activity.getGson().fromJson(respBody,
                new TypeToken<HttpResult<LiveStatus>>() { }.getType());
        activity.openTime = response.getResult().getOpenTs();
        activity.rewardTotal = response.getResult().getBalance();
        activity.viewerCount = response.getResult().getTotal();
        activity.bindLiveInfo();
    }
}
