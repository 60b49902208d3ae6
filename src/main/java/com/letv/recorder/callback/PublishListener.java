/*
 * Stream events of the publisher: 100 URL open failed, 101 URL opened, 102 push failed, 103 no
 * error, 104 first data acknowledged, 105 read/write timeout, -1 recorder error.
 */
package com.letv.recorder.callback;

public interface PublishListener {
	void onPublish(int code, String msg);
}
