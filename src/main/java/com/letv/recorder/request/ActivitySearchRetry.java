/*
 * Retry action that repeats the activity search for the same activityId and callback through
 * RecorderRequest.searchActivityRequest.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

/**
 * 活动查询任务的重试组件
 */
final class ActivitySearchRetry implements RetryAction {
	private final RequestCallback callback;
	final ActivitySearchTask parent;
	private final String activityId;

	ActivitySearchRetry(ActivitySearchTask parent, String activityId, RequestCallback callback) {
		this.parent = parent;
		this.activityId = activityId;
		this.callback = callback;
	}

	@Override
	public final void retry() {
		int count = RecorderRequest.retryCount;
		RecorderRequest.retryCount = count + 1;
		LeLog.d("重试查询活动,重试次数：" + count);
		// retryCount is static and shared by all retry actions, and it is increased first.
		// Starting from 0, the twelfth retry sets it to 12 and still re-requests, while the
		// thirteenth sets it to 13 and stops. Nothing here resets it.
		if (RecorderRequest.retryCount <= 12) {
			this.parent.recorder.searchActivityRequest(this.activityId, this.callback);
		}
	}
}
