/*
 * Builds an error-feedback report and sends it as one POST through the JS HTTP layer. Fields from
 * the SDK context are gathered first. Fields from the caller's JSON are then copied over them, so
 * a caller key with the same name replaces the context value. Only the caller's values are
 * URL-encoded.
 */
package com.lecloud.dispatcher.feedback;

import com.lecloud.LeConstants;
import com.lecloud.js.event.SdkPrividerJsContext;
import com.lecloud.js.http.LeJsHttp;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;
import com.lecloud.leutils.LeLog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LeFeedBack {
	private static final String FEED_BACK_API = "http://log-api.example/sdk/epl";
	private static final String TAG = "LeFeedBack";

	/**
	 * @param jsProxy bean
	 * @param params  自定义参数
	 */
	public static void post(final JavaJsProxy jsProxy, final JSONObject params) {
		// If reading the context throws, the error is logged and the request still goes out with
		// whatever fields were added before the exception.
		Map<String, String> mPostParams = new HashMap<>();
		try {
			mPostParams.put("ver", "1.0");
			SdkPrividerJsContext sdkPrividerJsContext = jsProxy.getSdkPrividerJsContext();
			if (sdkPrividerJsContext != null) {
				mPostParams.put("uuid", sdkPrividerJsContext.getJsUUID());
				boolean isVodMode = sdkPrividerJsContext.isVodMode();
				mPostParams.put("vtype", isVodMode ? "vod" : "live");
				// In vod mode the content id sent is the video id, otherwise it is the live stream
				// id.
				mPostParams.put("cvid", isVodMode ? sdkPrividerJsContext.getVid() : sdkPrividerJsContext.getStreamId());
				mPostParams.put("cid", sdkPrividerJsContext.getUserId());
				mPostParams.put("p3", "android");
				mPostParams.put("leid", LeConstants.getContext().getPackageName());
				mPostParams.put("pver", "4.0");
			}
		} catch (Exception e) {
			LeLog.ePrint(TAG, "[post]", e);
		}

		if (params != null) {
			Iterator<String> keys = params.keys();
			while (keys.hasNext()) {
				String key = keys.next().toString();
				mPostParams.put(key, toURLEncoded(params.optString(key)));
			}
		}

		List<UrlBody> urlBodies = new ArrayList<>();
		// GpcHelper passes its CONNECTION_TIMEOUT in this same argument position, so 5 * 1000 here
		// is that timeout.
		urlBodies.add(new UrlBody(FEED_BACK_API, "POST", mPostParams, null, 1, 5 * 1000, 1));
		// Both the callback and the parser are null, so the response is not handled anywhere in
		// this class.
		new LeJsHttp<>(LeConstants.getContext(), "反馈错误上报", jsProxy, urlBodies, null, null).doWork();
	}

	/*
	* 传递过来的值必须经过一次URLEncoder转码 才能传递到服务器
	* */
	public static String toURLEncoded(String string) {
		// Null or empty input returns "", and the result also stays "" if encoding throws; for
		// example "a b&c" becomes "a+b%26c".
		String result = "";
		if (string == null || string.equals("")) {
			return result;
		}

		try {
			result = URLEncoder.encode(new String(string.toString().getBytes(), "UTF-8"), "UTF-8");
		} catch (Exception localException1) {
		}

		return result;
	}
}
