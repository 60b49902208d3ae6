/*
 * Describes one HTTP request asked for from JavaScript: URL, method, form variables, headers and
 * retry settings, built either directly or from one JSON entry of a request list. Getters
 * normalize values for the caller: method becomes 0 or 1, variables become a form body for POST,
 * and timing values become milliseconds. The retry index is state the caller sets between
 * attempts.
 */
package com.lecloud.js.webview.entity;

import android.text.TextUtils;

import com.lecloud.leutils.LeLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

public class UrlBody {
	private String url; //请求的url的地址
	private String method; //请求的方法
	private Map<String, String> variables; //post请求的变量
	private Map<String, String> header; //请求的头部信息
	private int retryNum; //重试次数
	private int retryTimeOut; //请求超时时间
	private int retryTime; //发起重试的频率
	
	//重试请求需要的字段
	private int currentRetryIndex;
	
	public UrlBody(String url, String method, Map<String, String> variables,
			Map<String, String> header, int retryNum, int retryTimeOut,
			int retryTime) {
		super();
		this.url = url;
		this.method = method;
		this.variables = variables;
		this.header = header;
		this.retryNum = retryNum;
		this.retryTimeOut = retryTimeOut;
		this.retryTime = retryTime;
	}

	public UrlBody(JSONObject jsonObject) {
		url = jsonObject.optString("url");
		method = jsonObject.optString("method");
		variables = new HashMap<String, String>();
		try {
			// A missing variables object makes optJSONObject return null, so keys throws; the
			// catch logs it and leaves the map empty.
			JSONObject variablesJson = jsonObject.optJSONObject("variables");
	        Iterator<String> iterator = variablesJson.keys();
			while(iterator.hasNext()){
				String key = iterator.next();
	        	variables.put(key, variablesJson.optString(key));
	        }
		} catch (Exception e) {
			LeLog.e(JsResponse.class.getSimpleName(), "parser variablesJson error", e);
		}
		
		// Headers are read the same way, and a missing header object leaves an empty map.
		header = new HashMap<String, String>();
		try {
			JSONObject headerJson = jsonObject.optJSONObject("header");
	        Iterator<String> iterator = headerJson.keys();
			while(iterator.hasNext()){
				String key = iterator.next();
	        	header.put(key, headerJson.optString(key));
	        }
		} catch (Exception e) {
			LeLog.e(JsResponse.class.getSimpleName(), "parser header error", e);
		}
		retryNum = jsonObject.optInt("retryNum");
		retryTimeOut = jsonObject.optInt("retryTimeOut");
		retryTime = jsonObject.optInt("retryTime");
	}

	public String getUrl() {
        return url;
    }

	public String getStrMethod() {
		return method;
	}
	public int getMethod() {
		// Returns 1 only for POST in any letter case, 0 for anything else including empty;
		// getPostBody depends on this.
		int methodType = 0;
		if (!TextUtils.isEmpty(method)
				&& method.toUpperCase(Locale.ENGLISH).equals("POST")) {
			methodType = 1;
        }
		return methodType;
    }

	public Map<String, String> getVariables() {
        return variables;
    }

	public String getPostBody() {
		String body = null;
		Map<String, String> variables = getVariables();
		// GET requests and empty variable maps give null rather than an empty body.
		if (variables != null && variables.size() > 0
				&& getMethod() == 1) {
			StringBuilder sb = new StringBuilder();
			for (Map.Entry<String, String> entry : variables.entrySet()) {
				sb.append(entry.getKey())
						.append("=")
						.append(entry.getValue()).append("&");
			}
			// Removes the trailing ampersand, so variables a=1 and b=2 give a=1&b=2, in the map's
			// iteration order.
			sb.deleteCharAt(sb.length()-1);
			body = sb.toString();
		}
		return body;
    }

	public Map<String, String> getHeader() {
		return header;
    }

    public int getRetryNum() {
        return retryNum;
    }

    public int getRetryTimeOut() {
		int timeOut = retryTimeOut;
		// 小于10视为秒，转换为毫秒
		if(timeOut < 10) {
			timeOut = timeOut * 1000;
		}
		// For example 3 becomes 3000 and is raised to the 5000 floor, 8 becomes 8000, and 20 stays
		// 20 and is raised to 5000.
		return timeOut < 5000 ? 5000 : timeOut;
	}

	public int getRetryTime() {
		// Values below 5 are taken as seconds, so 2 gives 2000, while 5 or more give 1000.
		return retryTime < 5 ? retryTime * 1000 : 1000;
    }

	public int getCurrentRetryIndex() {
		return currentRetryIndex;
	}

	public void setCurrentRetryIndex(int currentRetryIndex) {
		// Only stored here; the caller decides when to advance it against getRetryNum.
		this.currentRetryIndex = currentRetryIndex;
	}

}
