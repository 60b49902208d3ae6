/*
 * Carries the details of a playback failure and turns them into a JSON report. The details are an
 * event number, an HTTP status, an error code and message, the requested API URL and the response
 * body. Each constructor fills a different subset, and the setters return this so more fields can
 * be chained in one expression. getReportBody writes only the fields that are non-empty.
 */
package com.lecloud.entity.event;

import android.text.TextUtils;

import com.lecloud.base.net.BaseHttpData;
import com.lecloud.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayError {

	private int event;
	private String httpCode;
	private String errorCode;
	private String errorMs;
	private String api;
	private String response;

	public PlayError(int event) {
		this.event = event;
	}

	public PlayError(BaseHttpData handler, int event, String errorMs) {
		this.event = event;
		this.errorMs = errorMs;
		// The handler must not be null; its URL and body become api and response.
		this.api = handler.getUrl();
		this.response = handler.getBody();
	}

	public PlayError(int event, String errorMs) {
		this.event = event;
		this.errorMs = errorMs;
	}

	/**
	 * event stays 0 unless setEvent is called later.
	 */
	public PlayError(BaseHttpData handler) {
		this.api = handler.getUrl();
		this.response = handler.getBody();
	}


	public PlayError(String api, String response) {
		this.api = api;
		this.response = response;
	}

	public int getEvent() {
		return event;
	}

	public PlayError setEvent(int event) {
		this.event = event;
		return this;
	}

	public String getHttpCode() {
		return httpCode;
	}

	public PlayError setHttpCode(VolleyError e) {
		// Stores the status text from the Volley error, or an empty string when there is no
		// response.
		this.httpCode = DispatcherEvent.getHttpStatusCode(e);
		return this;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public PlayError setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public String getErrorMs() {
		return errorMs;
	}

	public PlayError setErrorMs(String errorMs) {
		this.errorMs = errorMs;
		return this;
	}

	public String getApi() {
		return api;
	}

	public PlayError setApi(String api) {
		this.api = api;
		return this;
	}

	public String getResponse() {
		return response;
	}

	public PlayError setResponse(String response) {
		this.response = response;
		return this;
	}

	public String getReportBody() {
		JSONObject obj = new JSONObject();
		try {
			// A key is written only when its value is neither null nor empty, so a PlayError with
			// only api "x" gives {"api":"x"}; event never appears in the report.
			if (!TextUtils.isEmpty(httpCode)) {
				obj.put("httpCode", httpCode);
			}
			if (!TextUtils.isEmpty(errorCode)) {
				obj.put("errorCode", errorCode);
			}

			if (!TextUtils.isEmpty(errorMs)) {
				obj.put("errorMs", errorMs);
			}

			if (!TextUtils.isEmpty(api)) {
				obj.put("api", api);
			}

			if (!TextUtils.isEmpty(response)) {
				obj.put("response", response);
			}
		} catch (JSONException e) {
			// The key names are fixed non-null strings, so this path is not expected; any fields
			// already put stay in the returned JSON.
			e.printStackTrace();
		}

		return obj.toString();
	}

	@Override
	public String toString() {
		// Unlike getReportBody, this prints every field, including event, and shows unset strings
		// as null.
		return "PlayError{" +
				"event=" + event +
				", httpCode='" + httpCode + '\'' +
				", errorCode='" + errorCode + '\'' +
				", errorMs='" + errorMs + '\'' +
				", api='" + api + '\'' +
				", response='" + response + '\'' +
				'}';
	}
}
