/*
 * The closed UCloud live (HttpResult<LiveResult>), with the statistics the server counted: the
 * result screen shows them and the push screen ends.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.ApiCallback;
import me.cylavio.android.ApiTag;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class CloseCallback extends ApiCallback {
    final LivePushActivity activity;

    CloseCallback(LivePushActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String respBody) {
        HttpResult<LiveResult> response = activity.getGson().fromJson(respBody,
                new TypeToken<HttpResult<LiveResult>>() { }.getType());
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_live", response.getResult().getLive());
        activity.startActivity(new Intent(activity, LiveResultDialogActivity.class).putExtra("live_bundle", bundle));
        activity.finish();
    }
}
