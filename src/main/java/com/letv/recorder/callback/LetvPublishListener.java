/*
 * A PublishListener that also takes events with a measured value, such as 108 (audio feed failure
 * rate too high, value = the rate).
 */
package com.letv.recorder.callback;

public interface LetvPublishListener extends PublishListener {
	void OnLetvPublish(int code, String msg, double value);
}
