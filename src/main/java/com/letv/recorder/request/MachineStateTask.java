/*
 * Requests machine state by HTTP GET to machineStateUrl with activityId and ver=v4, running
 * synchronously on the queue thread. A non-empty response goes to RecorderRequest.access$2900 with
 * a MachineStateParser and a MachineStateRetry. Exceptions become onFailed(-1) while the queue
 * runs.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

import java.util.Map;

/**
 * 机位状态信息请求组件
 */
final class MachineStateTask implements RequestTask {
	final RecorderRequest recorder;
	private final String activityId;
	private final RequestCallback callback;

	/**
	 * Holds the status code of the latest response and stays 0 until a code has been parsed.
	 */
	int code;

	MachineStateTask(RecorderRequest recorder, String activityId, RequestCallback callback) {
		this.recorder = recorder;
		this.activityId = activityId;
		this.callback = callback;
		this.code = 0;
	}

	@Override
	public final void execute() {
		try {
			LeLog.d("开始请求处理机位状态信息...");
			// Resets the shared LeLog.timer so that later log lines time this request.
			LeLog.timer = System.currentTimeMillis();
			String activityParam = "activityId=" + this.activityId;
			String url = RecorderRequest.machineStateUrl + "?" + activityParam + "&ver=v4";
			Map<String, String> result = this.recorder.httpGetRequest(url);
			this.code = Integer.valueOf(result.get("code"));
			String response = result.get("response");
			if (response != null && !response.isEmpty()) {
				RecorderRequest.access$2900(this.recorder, this.code, response, new MachineStateParser(this, response,
								this.callback), new MachineStateRetry(this, this.activityId, this.callback),
								this.callback);
				return;
			}
		} catch (Exception e) {
			if (this.callback != null && this.recorder.requestQueue != null && this.recorder.requestQueue.isRunning()) {
				this.callback.onFailed(-1, e.getMessage());
			}

			e.printStackTrace();
		}
	}
}
