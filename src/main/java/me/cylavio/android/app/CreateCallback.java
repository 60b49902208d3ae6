/*
 * The live the server made for the UCloud push screen (HttpResult<LiveResult>): it is kept and
 * the stream starts at the push URL the server gave it.
 */
package me.cylavio.android.app;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class CreateCallback extends ApiCallback {
    final LivePushActivity activity;

    CreateCallback(LivePushActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        HttpResult<LiveResult> response = activity.getGson().fromJson(respBody,
                new TypeToken<HttpResult<LiveResult>>() { }.getType());
        activity.live = response.getResult().getLive();
        activity.openDeepLink(activity.live.getUcloud().getRtmpPushUrl());
    }
}
