/*
 * Implementations issue a request again and increase the shared retry counter.
 */
package com.letv.recorder.request;

/**
 * 定义了网络请求重试接口
 */
public interface RetryAction {
	void retry();
}
