/*
 * Handles the live-status request. On success it copies each returned status into the publisher's
 * stored recorderInfo, logs the machines with status 0 and passes the returned list to the
 * callback. Failures are logged and forwarded as in RecorderInfoCallback.
 */
package com.letv.recorder.controller;

import com.letv.recorder.bean.LivesInfo;
import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.LetvRecorderCallback;
import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

import java.util.ArrayList;

final class LivesInfoCallback implements RequestCallback{
	private final LetvRecorderCallback callback;
	
	final LetvPublisher publisher;

	LivesInfoCallback(LetvPublisher publisher,
			LetvRecorderCallback callback){
		this.publisher = publisher;
		this.callback = callback;
	}
	@Override
	public final void onFailed(int errorCode, String errorMsg) {
		if (null != callback) {
			LeLog.w("机位状态信息请求失败" + 
					",错误吗:" + errorCode + 
					";错误日志:" + errorMsg + 
					";请求地址:" + LeLog.getUrl() + "，耗时:"
					+ (System.currentTimeMillis() - LeLog.timer));
			callback.onFailed(errorCode, errorMsg);
		}
	
	}

	@Override
	public final void onSucess(Object t) {
		LeLog.d("机位状态信息请求成功，耗时:" + (System.currentTimeMillis() - LeLog.timer));
		RecorderInfo recorderInfo = (RecorderInfo) t;
		ArrayList<LivesInfo> livesInfos = recorderInfo.livesInfos;
		StringBuffer buffer = new StringBuffer();
		//更新机位信息
		for (int i = 0; i < livesInfos.size(); i++) {
			LivesInfo livesInfo = recorderInfo.livesInfos.get(i);
			publisher.recorderInfo.livesInfos.get(i).status = livesInfo.status;
			if (livesInfo.status == 0) {
				// Status 0 machines are logged as available; e.g. free machines A and C give
				// ",A,C".
				buffer.append("," + livesInfo.machine);
			}
		}
		LeLog.d("机位数：" + livesInfos.size() + ";可用机位" + buffer.toString());
		if (callback != null) {
			// The callback receives the reply's list, not the publisher's updated one.
			callback.onSucess(livesInfos);
		}
	
	
	}
}
