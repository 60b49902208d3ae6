/*
 * Turns native push results into publish listener events. NO_ERR becomes 103, and the first-size
 * report becomes 104 and marks the wrapper as streaming. A max read/write timeout becomes 105, and
 * PUSH_STREAM_ERR closes the wrapper, clears isStreaming and sends 102. Other codes are ignored.
 */
package com.letv.recorder.controller;

import com.letv.callback.ResultCallback;
import com.letv.whatslive.jni.LetvRecorderJNI;

final class PushEventListener implements ResultCallback{
	
	final LetvRecorderJNIWrapper wrapper;

	PushEventListener(LetvRecorderJNIWrapper wrapper){
		this.wrapper = wrapper;
	}

	@Override
	public final void onResult(int what, String result) {
		if (what == LetvRecorderJNI.NO_ERR) {
			if (wrapper.publishListener != null) {
				wrapper.publishListener.onPublish(103, result);
			}
		} else if (what == LetvRecorderJNI.PUSH_INFO_FIRST_SIZE) {
			wrapper.isStreaming = true;
			if (wrapper.publishListener != null) {
				wrapper.publishListener.onPublish(104, result);
			}
		} else if (what == LetvRecorderJNI.PUSH_INFO_CURRENT_SIZE) {
			// current upload size reports are ignored
		} else if (what == LetvRecorderJNI.PUSH_INFO_CURRENT_MAX_RWTIMEOUT) {
			if (wrapper.publishListener != null) {
				wrapper.publishListener.onPublish(105, result);
			}
		} else if (what == LetvRecorderJNI.PUSH_STREAM_ERR) {
			// Closing comes before clearing the flag and notifying, so listeners see the stream
			// already shut.
			wrapper.close();
			wrapper.isStreaming = false;
			if (wrapper.publishListener != null) {
				wrapper.publishListener.onPublish(102, "推流失败，推流失败");
			}
		}
	}
}
