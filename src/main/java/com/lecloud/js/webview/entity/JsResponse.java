/*
 * Holds the payload of a successful call in one of two shapes chosen by the response type: REQUEST
 * collects UrlBody entries and a format string, RESPONSE keeps the JSON text and reads its data
 * and error fields. isAvaliable tests whichever shape was filled, and needRetry reads the error
 * code.
 */
package com.lecloud.js.webview.entity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsResponse {
	private JsResponseType responseType; // 判断javajs调用类型
	//ajax接口返回字段
    public List<UrlBody> urlList; //请求的url的地址
    public String type; //请求返回数据格式
    private String response; //返回的json串
    
    private int error; //0为正常，1为重试
	private String data; //返回的数据
	
	public JsResponse(JSONObject jsonObject, JsResponseType responseType) {
		this.responseType = responseType;
		if (jsonObject != null) {
			if (responseType == JsResponseType.REQUEST) {
				urlList = new ArrayList<UrlBody>();
				JSONArray jsonArray = jsonObject.optJSONArray("urlList");
				if (jsonArray != null) {
					for (int i = 0; i < jsonArray.length(); i++) {
						UrlBody urlBody = new UrlBody(jsonArray.optJSONObject(i));
						// Entries with an empty url are dropped, so a list with one empty and one
						// filled url keeps only one entry.
						if (urlBody != null && !TextUtils.isEmpty(urlBody.getUrl())) {
							urlList.add(urlBody);
						}
					}
				}
				type = jsonObject.optString("type");
			} else if (responseType == JsResponseType.RESPONSE) {
				response = jsonObject != null ? jsonObject.toString() : null;
				if(response != null) {
					try {
						// Data and error are read from a fresh parse of the same object's text; on
						// failure data stays null.
						JSONObject dataJsonObject = new JSONObject(response);
						data = dataJsonObject.optString("data");
						error = dataJsonObject.optInt("error");
					} catch (Exception e) {
						// 解析失败时忽略，data保持为空
					}
				}
			}
		}
	}
	
	public boolean isAvaliable() {
		// Any type other than REQUEST, including null, is judged only by data being non-empty.
		if (responseType == JsResponseType.REQUEST) {
			return urlList != null && urlList.size() > 0;
		} else {
			return !TextUtils.isEmpty(data);
		}
	}
	
	public String getData() {
		return data;
	}

	public boolean needRetry() {
		// A missing error field reads as 0, so no retry.
		return error == 1;
	}
	
	@Override
	public String toString() {
		return "JsResponse [responseType=" + responseType + ", urlList="
				+ urlList + ", type=" + type + ", response=" + response + "]";
	}
	
	
}
