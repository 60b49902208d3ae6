/*
 * Unwraps the string a JavaScript interface call returns: the outer JSON carries an error code and
 * a result string, and when the code is 0 the result is parsed again as JSON and passed to
 * JsResponse with the given response type. Callers check isOk or isAvaliable before using
 * getJsResponse.
 */
package com.lecloud.js.webview.entity;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaJsResult {
	private int error; // 0为正常
	private String result;

	private JsResponse response;
	
	public JavaJsResult(String jsInterfaceResult, 
			JsResponseType responseType) {
		// Empty input leaves error at 0 and result null, so isOk is true but no response is built.
		if (!TextUtils.isEmpty(jsInterfaceResult)) {
			try {
				JSONObject jsonObject = new JSONObject(jsInterfaceResult);
				error = jsonObject.optInt("error");
				result = jsonObject.optString("result");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		parserResult(responseType);
	}
	
	private void parserResult(JsResponseType responseType) {
		if(isOk() && !TextUtils.isEmpty(result)) {
			JSONObject jsonObject = null;
			try {
				// A result that is not JSON leaves jsonObject null, and the JsResponse built from
				// it reports not available.
				jsonObject = new JSONObject(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			response = new JsResponse(jsonObject, responseType);
		}
	}
	
	public JsResponse getJsResponse() {
		return response;
	}
	
	public String getErrorMsg() {
		// On failure the result field holds the error text.
		return isOk() ? "" : result;
	}

	public boolean isOk() {
		return error == 0;
	}
	
	public boolean isAvaliable() {
		return isOk() && response != null && response.isAvaliable();
	}

	@Override
	public String toString() {
		return "JavaJsResult [error=" + error + ", result=" + result
				+ ", response=" + response + "]";
	}
	
}
