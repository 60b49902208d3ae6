/*
 * Sends the three activity-page requests: online user count, report submission and page
 * configuration. Each static method checks its id and builds a parameter map that always includes
 * ver=v4. It wraps the endpoint, HTTP method and map in a single UrlBody and passes that list to a
 * new LeJsHttp, together with the JavaJsProxy, the caller's callback and a response parser. It
 * then starts the request with doWork. When the required id is missing, a method returns at once
 * and never calls the callback.
 */
package com.lecloud.js.action;

import android.text.TextUtils;

import com.lecloud.LeConstants;
import com.lecloud.base.net.BaseCallback;
import com.lecloud.js.action.entity.ActionLiveConfig;
import com.lecloud.js.action.entity.LinePeople;
import com.lecloud.js.http.LeJsHttp;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;
import com.lecloud.leutils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 发送活动页相关请求
 */

public class LeActionRequestHelper {

	/** 请求活动页相关配置的链接地址 */
	private static final String ACTION_CONFIG_URL = "http://api.vendor.example/rtmp/getPlayerConfigeration";

	/** 请求活动页在线人数的链接地址 */
	private static final String ACTION_LINE_PEOPLE = "http://api.vendor.example/rtmp/getOnlineUserCount";

	/** 上报举报的链接地址 */
	private static final String ACTION_INFORM_URL = "http://api.vendor.example/rtmp/reportActivity";

	private static LeActionRequestHelper instance;

	/***
	 * 请求活动页在线人数
	 * 
	 * @param datasourceId
	 * @param callback
	 */
	public static void requestLinePeople(JavaJsProxy proxy, String datasourceId, BaseCallback<LinePeople> callback) {
		if (TextUtils.isEmpty(datasourceId)) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("id", datasourceId);
		params.put("type","1");
		params.put("ver","v4");

		List<UrlBody> urlBodys = new ArrayList<UrlBody>();
		// The same trailing UrlBody arguments are used for all three requests, so only the URL,
		// method and parameters differ between them.
		urlBodys.add(new UrlBody(ACTION_LINE_PEOPLE, "GET", params, null, 1, 5000, 1));
		LeJsHttp<LinePeople> jsHttp = new LeJsHttp<LinePeople>(LeConstants.getContext(), "获取在线人数", proxy, urlBodys, callback, new ActionLinePeopleParser());
		jsHttp.doWork();
	}

	/***
	 * 上报举报请求
	 * 
	 * @param activityId
	 * @param callback
	 */
	public static void requestInformMessage(JavaJsProxy proxy, String activityId, BaseCallback<LinePeople> callback) {
		// Unlike the other two methods, this one rejects only null, so an empty activityId is
		// still sent; a null IP also stops the request before anything is built.
		if (null == activityId || null == NetworkUtils.getIP()) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("activityId", activityId);
		params.put("ip", NetworkUtils.getIP());
		params.put("lientType", "3");
		params.put("ver","v4");

		List<UrlBody> urlBodys = new ArrayList<UrlBody>();
		urlBodys.add(new UrlBody(ACTION_INFORM_URL, "POST", params, null, 1, 5000, 1));
		// No parser is passed for this request, and its callback is typed to LinePeople like the
		// count request.
		LeJsHttp<LinePeople> jsHttp = new LeJsHttp<LinePeople>(LeConstants.getContext(), "上报举报", proxy, urlBodys, callback, null);
		jsHttp.doWork();
	}

	/***
	 * 请求活动页配置信息接口
	 * 
	 * @param activityId
	 * @param callback
	 */
	public static void requestActionConfig(JavaJsProxy proxy, String activityId,
			BaseCallback<ActionLiveConfig> callback) {
		if (TextUtils.isEmpty(activityId)) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("activityId", activityId);
		params.put("spf","1");
		params.put("ver","v4");

		List<UrlBody> urlBodys = new ArrayList<UrlBody>();
		urlBodys.add(new UrlBody(ACTION_CONFIG_URL, "GET", params, null, 1, 5000, 1));
		// ActionConfigParser decodes this response, so the callback receives an ActionLiveConfig.
		LeJsHttp<ActionLiveConfig> jsHttp = new LeJsHttp<ActionLiveConfig>(LeConstants.getContext(), "获取配置信息", proxy, urlBodys, callback, new ActionConfigParser());
		jsHttp.doWork();
	}

}
