/*
 * Searches the activities of a user through the signed open API (letv.cloudlive.activity.search
 * with userId), handing the reply to the same parser as the activity search.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

final class UserActivitySearchTask implements RequestTask {
	final RecorderRequest recorder;
	private final String userId;
	private final RequestCallback callback;

	UserActivitySearchTask(RecorderRequest recorder, String userId, RequestCallback callback) {
		this.recorder = recorder;
		this.userId = userId;
		this.callback = callback;
	}

	@Override
	public final void execute() {
		// A TreeMap keeps the keys sorted, and apiRequest signs the keys and values in iteration
		// order, so the sign depends on this ordering.
		TreeMap<String, String> params = new TreeMap<>();
		params.put("method", "letv.cloudlive.activity.search");
		params.put("searchUserId", userId);
		params.put("ver", "3.0");
		try {
			Map<String, String> result = recorder.apiRequest(params);
			final String response = result.get("response");
			// access$2900 runs the parser below on code 200, hands any 5xx to
			// UserActivitySearchRetry with its shared retryCount, and fails the callback with any
			// other code and the body.
			RecorderRequest.access$2900(recorder, Integer.valueOf(result.get("code")), response, new ParseAction() {
				@Override
				public void process() throws org.json.JSONException {
					ArrayList<String> list = RecorderRequest.access$2700(response);
					// Once stopRequest has ended the queue, isRunning is false, so a late reply is
					// dropped rather than delivered.
					if (callback != null && recorder.requestQueue.isRunning()) {
						callback.onSucess(list);
					}
				}
			}, new UserActivitySearchRetry(this, callback), callback);
		} catch (Exception e) {
			// Reached mainly by IOException from the request, such as a timeout, and reported as
			// code -1 with the exception message.
			if (callback != null && recorder.requestQueue.isRunning()) {
				callback.onFailed(-1, e.getMessage());
			}
		}
	}
}
