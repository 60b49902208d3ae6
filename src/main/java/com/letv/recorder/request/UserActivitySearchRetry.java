/*
 * Retry action that searches again for the activities of RecorderRequest.userId through the parent
 * task's recorder. It shares the static RecorderRequest.retryCount with every other retry action
 * here.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

/**
 * 当前用户下正在直播的活动重试组件
 */
final class UserActivitySearchRetry implements RetryAction {
	private final RequestCallback callback;
	final UserActivitySearchTask service;

	UserActivitySearchRetry(UserActivitySearchTask service, RequestCallback callback) {
		this.service = service;
		this.callback = callback;
	}

	@Override
	public final void retry() {
		int count = RecorderRequest.retryCount;
		RecorderRequest.retryCount = count + 1;
		LeLog.d("重试查询当前用户下所有正在直播的活动，重试次数：" + count);
		// The counter is increased before this check, so re-requests stop once it goes past 12.
		if (RecorderRequest.retryCount <= 12) {
			this.service.recorder.searchActivityByUserIDRequest(RecorderRequest.userId, this.callback);
		}
	}
}
