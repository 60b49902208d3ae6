/*
 * Builds the parameter map for the activity search call and runs it synchronously through
 * RecorderRequest.apiRequest when the queue thread executes the task. A non-empty response goes,
 * with its numeric code, to RecorderRequest.access$2900 together with an ActivitySearchParser and
 * an ActivitySearchRetry that share the same callback.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;

import java.util.Map;
import java.util.TreeMap;

/**
 * 活动查询任务组件，用于组装请求数据并发起同步请求
 *
 */
final class ActivitySearchTask implements RequestTask {
	final RecorderRequest recorder;
	private final RequestCallback callback;
	private final String activityId;

	ActivitySearchTask(RecorderRequest recorder, String activityId, RequestCallback callback) {
		this.recorder = recorder;
		this.activityId = activityId;
		this.callback = callback;
	}

	@Override
	public final void execute() {
		// TreeMap keeps the parameters ordered by key.
		TreeMap<String, String> params = new TreeMap<>();
		params.put("method", "letv.cloudlive.activity.search");
		params.put("activityId", this.activityId);
		params.put("ver", "3.0");

		try {
			Map<String, String> result = this.recorder.apiRequest(params);
			// A null result or an empty response ends the task without calling the callback.
			if (result != null) {
				int code = Integer.valueOf(result.get("code"));
				String response = result.get("response");
				if (response != null && !response.isEmpty()) {
					RecorderRequest.access$2900(this.recorder, code, response, new ActivitySearchParser(this, response,
									this.callback), new ActivitySearchRetry(this, this.activityId, this.callback),
									this.callback);
				}
			}
		} catch (Exception e) {
			// Exceptions, including a missing or non-numeric code, are reported as -1 only while
			// the queue is still running, so cancelled work stays silent.
			if (this.callback != null && this.recorder.requestQueue != null && this.recorder.requestQueue.isRunning()) {
				this.callback.onFailed(-1, e.getMessage());
			}

			e.printStackTrace();
		}

	}
}
