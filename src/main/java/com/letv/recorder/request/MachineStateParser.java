/*
 * Parse action for the machine state response: RecorderRequest.access$3000 builds a RecorderInfo
 * from it. The callback receives that info unless the callback is null or the parent's recorder
 * queue has stopped running.
 */
package com.letv.recorder.request;

import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.RequestCallback;

import org.json.JSONException;

/**
 * 机位状态信息解析组件
 */
final class MachineStateParser implements ParseAction {
	final MachineStateTask parent;
	private final RequestCallback callback;
	private final String response;

	MachineStateParser(MachineStateTask parent, String response, RequestCallback callback) {
		this.parent = parent;
		this.response = response;
		this.callback = callback;
	}

	@Override
	public final void process() throws JSONException {
		RecorderInfo info = RecorderRequest.access$3000(this.response);
		if (this.callback != null && this.parent.recorder.requestQueue != null
				&& this.parent.recorder.requestQueue.isRunning()) {
			this.callback.onSucess(info);
		}
	}
}
