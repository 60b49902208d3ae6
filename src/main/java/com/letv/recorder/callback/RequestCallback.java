/*
 * Result of one recorder request: the parsed object, or an error code with its message.
 */
package com.letv.recorder.callback;

public interface RequestCallback {
	void onFailed(int errorCode, String errorMsg);

	void onSucess(Object result);
}
