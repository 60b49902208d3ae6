/*
 * Result of a LetvPublisher step (machine info, machine states) for the app.
 */
package com.letv.recorder.callback;

public interface LetvRecorderCallback<T> {
	void onFailed(int errorCode, String errorMsg);

	void onSucess(T result);
}
