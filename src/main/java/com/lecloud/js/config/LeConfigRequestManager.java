/*
 * Fetches the remote SDK configuration and feeds it into the JS bundle upgrade check. init first
 * makes sure the bundled JS has been extracted locally. It then builds a GET request with os,
 * package name and app version parameters and 8-second timeouts, and submits it through
 * VolleyExecutor. A parseable response becomes a LeConfig, which is saved before
 * LeJsUpgradeManager.checkUpgrade runs.
 */
package com.lecloud.js.config;

import android.content.Context;

import com.lecloud.LeConstants;
import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.BaseRequest;
import com.lecloud.base.net.BaseRequestBuilder;
import com.lecloud.base.net.VolleyExecutor;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.js.config.model.LeConfig;
import com.lecloud.leutils.LeLog;
import com.lecloud.volley.VolleyError;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class LeConfigRequestManager {

	static final String TAG = LeConfigRequestManager.class.getSimpleName();

	private static final String URL = "https://cdn.vendor.example/mobile/config/0329/vc.txt";

	private static void checkConfig(final Context context) {

		// 0: GET
		BaseRequestBuilder builder = new BaseRequestBuilder().setMethod(0)
				.setDataParser(new BaseJsonParser<JSONObject>() {
					@Override
					public ResultJson<JSONObject> parseModel(String json) {
						// A parse failure is only logged; the wrapper is still returned with no
						// data, and onSuccess treats that as nothing to save.
						ResultJson<JSONObject> jsonObject = new ResultJson<JSONObject>();
						try {
							jsonObject.setData(new JSONObject(json));
						} catch (Exception e) {
							LeLog.ePrint(TAG, "[checkConfig:parseModel] error:"+json, e);
						}
						return jsonObject;
					}
				}).setConnectTimeout(8000).setReadTimeout(8000).setCallback(new BaseCallback<JSONObject>() {
					@Override
					public void onSuccess(ResultJson<JSONObject> responseValue) {
						try {
							if (responseValue.getData() != null) {
								LeConfig leConfig = new LeConfig(responseValue.getData());
								LeConfigSaveHelper saveHelper = new LeConfigSaveHelper(context);
								saveHelper.saveConfig(leConfig);
								// The save must happen first, because checkUpgrade reads the
								// config back from LeConfigSaveHelper rather than taking this
								// response.
								LeJsUpgradeManager.checkUpgrade(context);
							}
						} catch (Exception e) {
							LeLog.ePrint(TAG, "[checkConfig:onSuccess] error", e);
						}
					}

					@Override
					public void onFail(VolleyError error) {
						LeLog.ePrint(TAG, "getConfig vc.txt error", error);
					}
				}).setUrl(URL);

		Map<String, String> params = new HashMap<>();
		params.put("os", "android");
		params.put("pkg", LeConstants.getContext().getPackageName());
		// appver is a fixed string here, not read from the host app.
		params.put("appver", "4.0");
		builder.setParameters(params);
		BaseRequest request = builder.build();

		VolleyExecutor.getInstance(context).submit(request);
	}

	public static void init(Context context) {
		LeJsUpgradeManager.checkInitlocalJs(context);
		checkConfig(context);
	}
}
