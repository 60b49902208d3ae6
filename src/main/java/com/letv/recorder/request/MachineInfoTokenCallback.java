/*
 * Receives a token and uses it to fetch machine information by HTTP GET on the calling thread. A
 * non-empty response goes to RecorderRequest.access$2900 with a MachineInfoParser and a
 * MachineInfoRetry that keep the outer callback. Failures are logged and forwarded to the outer
 * callback only while the queue runs.
 */
package com.letv.recorder.request;

import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;

import java.util.Map;

/**
 * 鉴权token的处理组件
 *
 */
final class MachineInfoTokenCallback implements RequestCallback {
	private final RequestCallback callback;
	final RecorderRequest recorder;
	private final String activityId;

	MachineInfoTokenCallback(RecorderRequest recorder, String activityId, RequestCallback callback) {
		this.recorder = recorder;
		this.activityId = activityId;
		this.callback = callback;
	}

	public final void onFailed(int code, String message) {
		if (this.callback != null && this.recorder.requestQueue != null && this.recorder.requestQueue.isRunning()) {
			// The elapsed time is measured from LeLog.timer, the shared timestamp that each
			// request step resets before it starts.
			LeLog.w("Token 请求失败,错误吗:" + code + ";" + "错误日志:" + message + ";" + "请求地址:" +
							LeLog.getUrl() + "，耗时:" + (System.currentTimeMillis() - LeLog.timer));
			this.callback.onFailed(code, message);
		}

	}

	public final void onSucess(Object result) {
		// LeLog.timer has not been reset yet, so this logs the time since the previous step set
		// it.
		LeLog.d("Token 请求成功，耗时:" + (System.currentTimeMillis() - LeLog.timer));
		String token = (String) result;
		String activityParam = "activityId=" + this.activityId;
		String tokenParam = "token=" + token;
		// Example: activityId A1 and token T give machineInfoUrl?activityId=A1&token=T&ver=v4.
		String url = RecorderRequest.machineInfoUrl + "?" + activityParam + "&" + tokenParam + "&ver=v4";

		try {
			LeLog.d("开始请求机位信息.");
			LeLog.timer = System.currentTimeMillis();
			Map<String, String> resultMap = this.recorder.httpGetRequest(url);
			int code = Integer.valueOf(resultMap.get("code"));
			String response = resultMap.get("response");
			if (response != null && !response.isEmpty()) {
				RecorderRequest.access$2900(this.recorder, code, response, new MachineInfoParser(this, response,
								this.callback), new MachineInfoRetry(this, this.activityId, this.callback),
								this.callback);
				return;
			}
		} catch (Exception e) {
			// A null result map or a bad code throws an exception and ends here as -1. An empty
			// response simply returns with no callback.
			if (this.callback != null && this.recorder.requestQueue != null && this.recorder.requestQueue.isRunning()) {
				this.callback.onFailed(-1, e.getMessage());
			}

			e.printStackTrace();
		}

	}
}
