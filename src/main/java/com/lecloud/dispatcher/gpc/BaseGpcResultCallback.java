/*
 * Turns the GPC authentication response into either a parse step or a failure event sent to the
 * worker listener. A successful HTTP result is routed by its "code". An empty body gives event
 * 154. Code 10071 records the server timestamp and asks the retry hook to resend, and after three
 * retries it fails with 153. Any other non-zero code fails with 153, and 0 goes to the subclass
 * parser. Network errors map to events 150, 151 or 152. gpcParseJson collects one Video per
 * quality into mVideoMap, keyed by vtype.
 */
package com.lecloud.dispatcher.gpc;

import com.google.gson.Gson;
import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.play.entity.Video;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.event.DispatcherEvent;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;
import com.lecloud.volley.AuthFailureError;
import com.lecloud.volley.NotFoundError;
import com.lecloud.volley.TimeoutError;
import com.lecloud.volley.VolleyError;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public abstract class BaseGpcResultCallback extends BaseCallback<JSONObject> {

	protected static final String TAG = "GpcResultCallback";
	/**
	 * Since the check is retryCount >= 3, mismatches seen at counts 0, 1 and 2 each trigger the
	 * hook; the fourth mismatch reports failure.
	 */
	private static final int TIMESTAMPRETRYTIME = 3;//时间戳重试次数
	public static final int TIMESTEMP_ERROR = 10071;
	protected int retryCount = 0;

	public LinkedHashMap<String, Video> mVideoMap;
	public WorkerListener workerCallback;
	public MediaInfo dispacherResult;
	protected BaseGpcResultCallback.TimeStampRetry timeRetry;

	/**
	 * 时间戳校验失败时重新请求
	 */
	public interface TimeStampRetry {
		void onTimeStampRetry();
	}

	public BaseGpcResultCallback(MediaInfo dispacherResult, WorkerListener workerCallback, TimeStampRetry timeStampRetry) {
		this.dispacherResult = dispacherResult;
		this.workerCallback = workerCallback;
		this.timeRetry = timeStampRetry;
		this.mVideoMap = new LinkedHashMap<String, Video>();
	}


	@Override
	public void onSuccess(ResultJson<JSONObject> result) {
		// JSONObject.length() counts keys, so an empty object {} is treated the same as a missing
		// body.
		if (result == null || result.getData() == null || result.getData().length() <= 0) {
			LeLog.ePrint(TAG, "gpc 鉴权失败  response为空");
			workerCallback.onWorkFail(new PlayError(this).setEvent(154));
			return;
		}
		final JSONObject jsonObject = result.getData();//服务器返回的值
		// A missing "code" defaults to -1 and therefore takes the non-zero error branch.
		final int code = jsonObject.optInt("code", -1);
		final String msg = jsonObject.optString("message");
		if (code == TIMESTEMP_ERROR) {//本地时间戳和服务器匹配失败
			// The server timestamp is written to a static LetvSign field before the retry hook
			// runs, so the resent request is built after it is stored.
			LetvSign.mServerTimestemp = jsonObject.optString("timestamp");
			LeLog.ePrint(TAG, "本地时间戳和服务器匹配失败,接下来会重新请求GPC" + LetvSign.mServerTimestemp);
			if (retryCount >= TIMESTAMPRETRYTIME) {//重试次数达到3次 返回错误
				LeLog.ePrint(TAG, "GPC 鉴权失败 [request] code:" + code + ",msg:" + msg);
				workerCallback.onWorkFail(new PlayError(this).setEvent(153).setErrorCode(String.valueOf(code)).setErrorMs(msg));
			} else {
				// With a null hook nothing is resent for this response, yet the count still rises.
				if (timeRetry != null) timeRetry.onTimeStampRetry();
				retryCount++;
			}
		} else if (code != 0) {//有问题的状态码
			LeLog.ePrint(TAG, "GPC 鉴权失败 [request] code:" + code + ",msg:" + msg);
			workerCallback.onWorkFail(new PlayError(this).setEvent(153).setErrorCode(String.valueOf(code)).setErrorMs(msg));
		} else {
			parser(jsonObject);
		}
	}

	public abstract void parser(JSONObject jsonObject);

	@Override
	public void onFail(VolleyError error) {
		// 150 is the default for any error not listed below, including a 404.
		int eventCode = 150;
		LeLog.ePrint(TAG, "请求gpc 鉴权失败:\n " + DispatcherEvent.parseVolleyError(error), error);
		if (error instanceof TimeoutError) {
			eventCode = 151;
		} else if (error instanceof NotFoundError) {
			// 404 保持默认错误码
		} else if (error instanceof AuthFailureError) {// http的鉴权失败
			eventCode = 152;
		}
		PlayError playError = new PlayError(this).setEvent(eventCode).setErrorMs("请求gpc鉴权失败");
		playError.setHttpCode(error);
		workerCallback.onWorkFail(playError);
	}

	/***
	 * 解析gpc网站返回的json
	 */
	protected void gpcParseJson(Gson gson, JSONObject pro) {
		if (pro != null) {
			JSONObject playUrl = pro.optJSONObject("play_url");
			String definition = pro.optString("definition");
			// Each quality object is read through its "play_url". Its vtype becomes the map key,
			// so a later quality with the same vtype replaces the earlier value while keeping the
			// earlier insertion position.
			Video video = gson.fromJson(playUrl.toString(), Video.class);
			video.setDefinition(definition);
			mVideoMap.put(video.getVtype(), video);
		}
	}


	/**
	 * Subclasses read image and watermark settings from the user-info JSON here.
	 */
	public abstract void parserWater(JSONObject object);


}
