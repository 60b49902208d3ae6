/*
 * Handles the recorder-info request. On failure it logs the code, URL and time since LeLog.timer
 * and forwards the error. On success it stores the RecorderInfo on the publisher, registers it
 * with PublishCallbackManager and may start publishing.
 */
package com.letv.recorder.controller;

import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.LetvRecorderCallback;
import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

final class RecorderInfoCallback implements RequestCallback{
	private final LetvRecorderCallback callback;
	final LetvPublisher publisher;

	RecorderInfoCallback(LetvPublisher publisher,
			LetvRecorderCallback callback){
		this.publisher = publisher;
		this.callback = callback;
	}
	@Override
	public final void onFailed(int errorCode, String errorMsg) {
		// With a null callback, failures are dropped without even being logged.
		if (null != callback) {
			LeLog.w("机位信息请求失败" + 
					",错误吗:" + errorCode + 
					";错误日志:" + errorMsg + 
					";请求地址:" + LeLog.getUrl() + "，耗时:"
					+ (System.currentTimeMillis() - LeLog.timer));
			callback.onFailed(errorCode, errorMsg);
		}
	
	}

	@Override
	public final void onSucess(Object t) {
		LeLog.d("机位信息请求成功，耗时:" + (System.currentTimeMillis() - LeLog.timer));
		publisher.recorderInfo = (RecorderInfo) t;
		PublishCallbackManager.getInstance().setRecorderInfo(publisher.recorderInfo, publisher);
		// Publishing starts here only when info arrived and isIpPush is true; otherwise nothing is
		// started by this callback.
		if (publisher.recorderInfo != null && PublishCallbackManager.getInstance().isIpPush()) {
			LetvPublisher.start(publisher, callback);
		}
	
	}
}
