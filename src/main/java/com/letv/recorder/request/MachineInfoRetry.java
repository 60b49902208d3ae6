/*
 * Retry action for the machine information step. It calls RecorderRequest.liveRequest3 with the
 * same activityId and callback while the shared retryCount, after being increased, is at most 12.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

/**
 * 机位信息重试组件
 *
 */
final class MachineInfoRetry implements RetryAction {
	private final RequestCallback callback;
	private final String activityId;
	final MachineInfoTokenCallback parent;

	MachineInfoRetry(MachineInfoTokenCallback parent, String activityId, RequestCallback callback) {
		this.parent = parent;
		this.activityId = activityId;
		this.callback = callback;
	}

	public final void retry() {
		int count = RecorderRequest.retryCount;
		RecorderRequest.retryCount = count + 1;
		// The logged count is the value before the increase.
		LeLog.d("重试请求机位信息,重试次数：" + count);
		if (RecorderRequest.retryCount <= 12) {
			this.parent.recorder.liveRequest3(this.activityId, this.callback);
		}
	}
}
