/*
 * Parse action that reads the token field from the JSON response and hands the token string to the
 * callback while the queue is running.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 鉴权token解析组件
 *
 */
final class PushTokenParser implements ParseAction {
	final PushTokenTask parent;
	private final RequestCallback callback;
	private final String response;

	PushTokenParser(PushTokenTask parent, String response, RequestCallback callback) {
		this.parent = parent;
		this.response = response;
		this.callback = callback;
	}

	@Override
	public final void process() throws JSONException {
		JSONObject json = new JSONObject(this.response);
		// optString returns a default instead of throwing when the key is absent. Malformed JSON
		// still throws JSONException from the constructor.
		String token = json.optString("token");
		if (this.callback != null && this.parent.recorder.requestQueue != null
				&& this.parent.recorder.requestQueue.isRunning()) {
			this.callback.onSucess(token);
		}
	}
}
