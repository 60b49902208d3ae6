/*
 * Retry action that calls RecorderRequest.getPushTokenRequest again for the same activityId and
 * callback, while the shared retryCount stays within 12 after being increased.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

/**
 * token请求重试任务组件
 */
final class PushTokenRetry implements RetryAction {
	private final RequestCallback callback;
	private final String activityId;
	final PushTokenTask parent;

	PushTokenRetry(PushTokenTask parent, String activityId, RequestCallback callback) {
		this.parent = parent;
		this.activityId = activityId;
		this.callback = callback;
	}

	public final void retry() {
		int count = RecorderRequest.retryCount;
		RecorderRequest.retryCount = count + 1;
		LeLog.d("重试请求Token,重试次数：" + count);
		if (RecorderRequest.retryCount <= 12) {
			this.parent.recorder.getPushTokenRequest(this.activityId, this.callback);
		}
	}
}
