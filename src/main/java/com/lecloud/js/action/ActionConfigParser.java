/*
 * Turns the activity-page config response body into a ResultJson whose data is an
 * ActionLiveConfig, using Gson with a TypeToken for the target type. After logging, it returns
 * null both when the body is null or empty and when Gson throws, so callers must treat null as a
 * failed parse.
 */
package com.lecloud.js.action;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.js.action.entity.ActionLiveConfig;
import com.lecloud.leutils.LeLog;

import java.lang.reflect.Type;

/**
 * 获取活动页相关配置的json解析类
 * 
 */
public class ActionConfigParser extends BaseJsonParser<ActionLiveConfig> {

	private static final String TAG = "ActionConfigParser";

	@Override
	public ResultJson<ActionLiveConfig> parseModel(String json) {

		if (!TextUtils.isEmpty(json)) {
			try {
				Type type = new TypeToken<ActionLiveConfig>() {
				}.getType();
				Gson gson = new Gson();
				ActionLiveConfig actionLiveConfig = gson.fromJson(json, type);
				ResultJson<ActionLiveConfig> resultJson = new ResultJson<ActionLiveConfig>();
				// A body that is the JSON literal null makes fromJson return null, so the wrapper
				// can still carry null data.
				resultJson.setData(actionLiveConfig);
				return resultJson;
			} catch (Exception e) {
				LeLog.ePrint(TAG, "", e);
			}
		} else {
			LeLog.ePrint(TAG, "json is null");
		}
		return null;
	}

}
