/*
 * Parse action for the activity search: RecorderRequest.access$2700 turns the stored response into
 * a list, which is then delivered to the callback.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 返回活动查询信息解析组件
 *
 */
final class ActivitySearchParser implements ParseAction {
	private final RequestCallback callback;
	final ActivitySearchTask parent;
	private final String response;

	ActivitySearchParser(ActivitySearchTask parent, String response, RequestCallback callback) {
		this.parent = parent;
		this.response = response;
		this.callback = callback;
	}

	@Override
	public final void process() throws JSONException {
		ArrayList list = RecorderRequest.access$2700(this.response);
		// Delivery is skipped when there is no callback or the parent recorder's queue is gone or
		// cancelled. A JSONException from parsing goes to whoever called process.
		if (this.callback != null && this.parent.recorder.requestQueue != null
				&& this.parent.recorder.requestQueue.isRunning()) {
			this.callback.onSucess(list);
		}
	}
}
