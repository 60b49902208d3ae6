/*
 * Parse action for machine information: RecorderRequest.liveParser turns the stored response into
 * a RecorderInfo, which goes to the outer callback only while the queue is running.
 */
package com.letv.recorder.request;

import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.RequestCallback;

import org.json.JSONException;

/**
 * 机位服务返回信息的解析组件
 */
final class MachineInfoParser implements ParseAction {
	final MachineInfoTokenCallback parent;
	private final String response;
	private final RequestCallback callback;

	MachineInfoParser(MachineInfoTokenCallback parent, String response, RequestCallback callback) {
		this.parent = parent;
		this.response = response;
		this.callback = callback;
	}

	@Override
	public final void process() throws JSONException {
		// The RecorderRequest is reached through the parent callback object that created this
		// parser.
		RecorderInfo info = this.parent.recorder.liveParser(this.response);
		if (this.callback != null && this.parent.recorder.requestQueue != null
				&& this.parent.recorder.requestQueue.isRunning()) {
			this.callback.onSucess(info);
		}
	}
}
