/*
 * Requests a push token for an activity through RecorderRequest.apiRequest, using the getPushToken
 * method and version 3.0 parameters. A non-empty response goes with its code to
 * RecorderRequest.access$2900, along with a PushTokenParser and a PushTokenRetry bound to the same
 * callback.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

import java.util.Map;
import java.util.TreeMap;

/**
 * 鉴权token的获取任务组件
 */
final class PushTokenTask implements RequestTask {
	final RecorderRequest recorder;
	private final RequestCallback callback;
	private final String activityId;

	PushTokenTask(RecorderRequest recorder, String activityId, RequestCallback callback) {
		this.recorder = recorder;
		this.activityId = activityId;
		this.callback = callback;
	}

	@Override
	public final void execute() {
		LeLog.d("开始获取Token..");
		// Starts the shared LeLog.timer so that later log lines report the time since the token
		// request began.
		LeLog.timer = System.currentTimeMillis();
		TreeMap<String, String> params = new TreeMap<>();
		params.put("method", "letv.cloudlive.activity.getPushToken");
		params.put("activityId", this.activityId);
		params.put("ver", "3.0");

		try {
			Map<String, String> result = this.recorder.apiRequest(params);
			// Unlike the activity search task, there is no null check here, so a null result
			// throws at this line and is reported as -1.
			int code = Integer.valueOf(result.get("code"));
			String response = result.get("response");
			if (response != null && !response.isEmpty()) {
				RecorderRequest.access$2900(this.recorder, code, response, new PushTokenParser(this, response,
								this.callback), new PushTokenRetry(this, this.activityId, this.callback),
								this.callback);
			}
		} catch (Exception e) {
			if (this.callback != null && this.recorder.requestQueue != null && this.recorder.requestQueue.isRunning()) {
				this.callback.onFailed(-1, e.getMessage());
			}

			e.printStackTrace();
		}

	}
}
