/*
 * Receives the result of a live-status request and only logs it; neither outcome changes any
 * PlayerController state.
 */
package me.cylavio.android;

import com.lecloud.entity.LiveStatus;
import com.lecloud.entity.LiveStatusCallback;
import com.lecloud.volley.VolleyError;

class LiveStatusListener implements LiveStatusCallback {
    /**
     * The owner is stored but neither callback reads it.
     */
    final PlayerController owner;

    LiveStatusListener(PlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(LiveStatus liveStatus) {
        Logger.errorFormatted("LiveStatusCallback.onSuccess %s", liveStatus);
    }

    @Override
    public void onFail(VolleyError volleyError) {
        Logger.errorWithThrowable("LiveStatusCallback.onFail %s", volleyError);
    }
}
