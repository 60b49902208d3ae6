/*
 * Requests of the cloud live recorder. Each request is a task on a single-thread RequestQueue2
 * that calls the server synchronously. The signed open API (apiRequest) gives push tokens and
 * activity searches; plain GETs give machine info (with a token), machine states and viewer
 * counts. access$2900 routes a reply: HTTP 200 is parsed and delivered, a server error (5xx) is
 * retried through the shared retryCount, and any other code fails the callback.
 */
package com.letv.recorder.request;

import com.lecloud.volley.toolbox.HostSetting;
import com.letv.recorder.bean.LivesInfo;
import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.RequestCallback;
import com.letv.recorder.util.LeLog;
import com.letv.recorder.util.MD5Utls;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class RecorderRequest {
	public static String apiUrl = "http://api.vendor.example/live/openapi";
	public static String machineInfoUrl = "http://api.vendor.example/live/machineInfo";
	public static String machineStateUrl = "http://api.vendor.example/live/machineState";
	public static String onlineCountUrl = "http://api.vendor.example/live/onlineCount";

	public static String userId;
	public static String secretKey;
	public static String streamId;
	/** Shared by every retry action; see the Retry classes. */
	public static int retryCount = 0;

	RequestQueue2 requestQueue = new RequestQueue2();

	/**
	 * Adds userid and timestamp, signs the parameters (MD5 of every key and value in key order,
	 * followed by the secret key) and GETs the open API.
	 */
	Map<String, String> apiRequest(TreeMap<String, String> params) throws IOException {
		params.put("userid", userId);
		params.put("timestamp", String.valueOf(System.currentTimeMillis()));
		StringBuilder plain = new StringBuilder();
		StringBuilder query = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			plain.append(entry.getKey()).append(entry.getValue());
			query.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8")).append('&');
		}
		plain.append(secretKey);
		query.append("sign=").append(MD5Utls.stringToMD5(plain.toString()));
		return httpGetRequest(apiUrl + "?" + query);
	}

	/** Returns "code" (the HTTP status) and "response" (the body). */
	Map<String, String> httpGetRequest(String url) throws IOException {
		LeLog.setUrl(url);
		HttpURLConnection connection = (HttpURLConnection) new URL(HostSetting.resolve(url)).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try {
			int code = connection.getResponseCode();
			InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					body.write(buffer, 0, n);
				}
				in.close();
			}
			Map<String, String> result = new HashMap<String, String>();
			result.put("code", String.valueOf(code));
			result.put("response", body.toString("UTF-8"));
			return result;
		} finally {
			connection.disconnect();
		}
	}

	static void access$2900(RecorderRequest recorder, int code, String response, ParseAction parser,
			RetryAction retry, RequestCallback callback) {
		try {
			if (code == 200) {
				parser.process();
			} else if (code >= 500) {
				retry.retry();
			} else if (callback != null && recorder.requestQueue.isRunning()) {
				callback.onFailed(code, response);
			}
		} catch (JSONException e) {
			if (callback != null && recorder.requestQueue.isRunning()) {
				callback.onFailed(-1, e.getMessage());
			}
		}
	}

	/** Activity search reply {"activities":[{"activityId":...}]}: the activity ids. */
	static ArrayList<String> access$2700(String response) throws JSONException {
		JSONArray activities = new JSONObject(response).getJSONArray("activities");
		ArrayList<String> ids = new ArrayList<String>();
		for (int i = 0; i < activities.length(); i++) {
			ids.add(activities.getJSONObject(i).getString("activityId"));
		}
		return ids;
	}

	/** Machine states reply, the same shape as the machine info reply. */
	static RecorderInfo access$3000(String response) throws JSONException {
		return parseMachines(response);
	}

	RecorderInfo liveParser(String response) throws JSONException {
		return parseMachines(response);
	}

	/** {"lives":[{"machine":"1","status":0,"streamId":"...","pushUrl":"rtmp://..."}]} */
	static RecorderInfo parseMachines(String response) throws JSONException {
		JSONArray lives = new JSONObject(response).getJSONArray("lives");
		RecorderInfo info = new RecorderInfo();
		for (int i = 0; i < lives.length(); i++) {
			JSONObject live = lives.getJSONObject(i);
			LivesInfo livesInfo = new LivesInfo();
			livesInfo.machine = live.optString("machine");
			livesInfo.status = live.optInt("status");
			livesInfo.streamId = live.optString("streamId");
			livesInfo.pushUrl = live.optString("pushUrl");
			info.livesInfos.add(livesInfo);
		}
		return info;
	}

	public void getPushTokenRequest(String activityId, RequestCallback callback) {
		requestQueue.enqueue(new PushTokenTask(this, activityId, callback));
	}

	/** Machine info of the activity: a push token first, then the machines for that token. */
	public void liveRequest3(String activityId, RequestCallback callback) {
		getPushTokenRequest(activityId, new MachineInfoTokenCallback(this, activityId, callback));
	}

	public void machineStateRequest(String activityId, RequestCallback callback) {
		requestQueue.enqueue(new MachineStateTask(this, activityId, callback));
	}

	public void searchActivityRequest(String activityId, RequestCallback callback) {
		requestQueue.enqueue(new ActivitySearchTask(this, activityId, callback));
	}

	public void searchActivityByUserIDRequest(String userId, RequestCallback callback) {
		requestQueue.enqueue(new UserActivitySearchTask(this, userId, callback));
	}

	/** Viewer count of a stream; the callback gets the "count" value as a String. */
	public void onlineCountRequest(final String streamId, final RequestCallback callback) {
		requestQueue.enqueue(new RequestTask() {
			@Override
			public void execute() {
				try {
					Map<String, String> result = httpGetRequest(onlineCountUrl + "?streamId=" + streamId);
					if ("200".equals(result.get("code"))) {
						if (callback != null && requestQueue.isRunning()) {
							callback.onSucess(new JSONObject(result.get("response")).optString("count"));
						}
					} else if (callback != null && requestQueue.isRunning()) {
						callback.onFailed(Integer.valueOf(result.get("code")), result.get("response"));
					}
				} catch (Exception e) {
					if (callback != null && requestQueue.isRunning()) {
						callback.onFailed(-1, e.getMessage());
					}
				}
			}
		});
	}

	/** Drops pending requests, silences running ones and ends the queue thread. */
	public void stopRequest() {
		requestQueue.cancelAll();
		requestQueue.terminate();
	}
}
