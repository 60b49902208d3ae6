/*
 * Sends the signed GPC GET request. It initializes LetvSign from the config and takes its common
 * parameters, then adds a "sign" computed over those parameters only. The caller's parameters are
 * merged in next, and the request goes through LeJsHttp with GpcParser, with the result delivered
 * to requestCallback.
 */
package com.lecloud.dispatcher.gpc;

import android.content.Context;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.dispatcher.play.entity.Config;
import com.lecloud.js.http.LeJsHttp;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GpcHelper {

	public static final String GPC_SERVER = "http://gpc-api.example/gpc.php";
	public static final int CONNECTION_TIMEOUT = 5 * 1000;
	public static final int SO_TIMEOUT = 8 * 1000;
	public static final int TIMESTEMP_ERROR = 10071;

	public void request(Context context, JavaJsProxy jsProxy, Config config,
						Map<String, String> mPostParams, BaseCallback<?> requestCallback) {
		List<UrlBody> urlBodies = new ArrayList<UrlBody>();

		LetvSign.init(config.getUserKey(), config.getUserUnique(), config.getVideoUnique(), config.getPayerName(), config.getCheckCode());

		/***
		 * sign签名需要最原始的参数
		 */
		Map<String, String> param = LetvSign.commonParams();
		// Signing happens on the unmodified common map before the caller's parameters are merged.
		// Those caller parameters are therefore not covered by the sign, and they replace any
		// common key or "sign" of the same name.
		Map<String, String> rid = new HashMap<String, String>(param);
		rid.put("sign", LetvSign.getMd5Sign(param));
		rid.putAll(mPostParams);
		urlBodies.add(new UrlBody(GPC_SERVER, "GET", rid, null, 3, CONNECTION_TIMEOUT, 1));
		new LeJsHttp<>(context, "GPC服务", jsProxy, urlBodies, requestCallback, new GpcParser()).doWork();
	}
}
