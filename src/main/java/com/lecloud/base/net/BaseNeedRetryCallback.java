/*
 * Adds to BaseCallback an isNeedRetry check that each subclass implements to decide, from a
 * ResultJson<T>, whether to retry.
 */
package com.lecloud.base.net;

import com.lecloud.base.net.json.ResultJson;

/**
 * 网络请求回调接口，新增加需要[特殊条件]重试的回调接口
 */
public abstract class BaseNeedRetryCallback<T> extends BaseCallback<T> {

	public BaseNeedRetryCallback() {
		super();

	}

	/**
	 * 判断特定条件不满足的情况下，需要重启请求
	 * 
	 * @return true 请求重试；false,请求不满足进行重试
	 */
	public abstract boolean isNeedRetry(ResultJson<T> result);
}
