/*
 * Bridges a network BaseCallback to a LiveStatusCallback. A non-null payload is cast to LiveStatus
 * and passed on as a success; an empty payload or a network error reaches the wrapped callback's
 * onFail.
 */
package com.lecloud.dispatcher.state;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.entity.LiveStatus;
import com.lecloud.entity.LiveStatusCallback;
import com.lecloud.volley.VolleyError;

final class LiveStatusCallbackAdapter extends BaseCallback<LiveStatus> {
	
	final LiveStatusCallback callback;

	LiveStatusCallbackAdapter(LiveStatusCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onSuccess(ResultJson data) {
		// An empty payload is turned into a failure, so the wrapped callback always receives
		// exactly one of its two outcomes.
		if (data.getData() != null) {
			callback.onSuccess((LiveStatus) data.getData());
		} else {
			callback.onFail(new VolleyError("live status data is empty"));
		}
	}

	@Override
	public void onFail(VolleyError volleyError) {
		callback.onFail(volleyError);
	}

}
