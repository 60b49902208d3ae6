/*
 * Base for callbacks that receive a ResultJson<T> and also carry BaseHttpData.
 */
package com.lecloud.base.net;

import com.lecloud.base.net.json.ResultJson;

/**
 * 网络请示回调接口抽象类
 */
public abstract class BaseCallback<T> extends BaseHttpData implements
		Callback<ResultJson<T>> {

	public BaseCallback() {
	}

}
