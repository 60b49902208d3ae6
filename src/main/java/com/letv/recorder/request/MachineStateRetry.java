/*
 * Retry action that issues the machine state request again through
 * RecorderRequest.machineStateRequest for the same activityId and callback.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

/**
 * 机位状态请求重试组件
 *
 */
final class MachineStateRetry implements RetryAction {
	private final RequestCallback callback;
	private final String activityId;
	final MachineStateTask parent;

	MachineStateRetry(MachineStateTask parent, String activityId, RequestCallback callback) {
		this.parent = parent;
		this.activityId = activityId;
		this.callback = callback;
	}

	public final void retry() {
		int count = RecorderRequest.retryCount;
		RecorderRequest.retryCount = count + 1;
		LeLog.d("重试请求机位状态,重试次数：" + count);
		// The check runs on the shared count after it has been increased, so calls stop once the
		// count reaches 13.
		if (RecorderRequest.retryCount <= 12) {
			this.parent.recorder.machineStateRequest(this.activityId, this.callback);
		}
	}
}
