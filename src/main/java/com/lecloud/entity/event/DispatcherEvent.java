/*
 * Turns a Volley request failure into report text: first a label chosen by error type, then the
 * HTTP status and response body when a response exists. Implementing LecloudErrorConstant makes
 * those constants reachable through this class.
 */
package com.lecloud.entity.event;

import com.lecloud.base.common.LecloudErrorConstant;
import com.lecloud.volley.AuthFailureError;
import com.lecloud.volley.NotFoundError;
import com.lecloud.volley.TimeoutError;
import com.lecloud.volley.VolleyError;

public class DispatcherEvent implements LecloudErrorConstant{


	public static String parseVolleyError(VolleyError error) {
		StringBuilder builder = new StringBuilder("");
		if (error != null) {
			// Only the first matching subtype adds a label, and other VolleyError kinds add none;
			// a null error gives an empty string.
			if (error instanceof TimeoutError) {
				builder.append("请求超时\n");
			} else if (error instanceof NotFoundError) {
				builder.append("404\n");
			} else if (error instanceof AuthFailureError) {
				builder.append("安全认证失败\n");
			}

			if (error.networkResponse != null) {
				builder.append("http 状态码：").append(error.networkResponse.statusCode).append(" ");
				try {
					if (error.networkResponse.data != null) {
						// The body bytes are decoded with the platform default charset, and any
						// exception is swallowed so that the status part is still returned.
						builder.append(new String(error.networkResponse.data));
					}
				} catch (Exception e) {
				}
			}
		}
		return builder.toString();
	}

	public static String getHttpStatusCode(VolleyError error) {
		// Returns an empty string rather than null, so PlayError.getReportBody then leaves
		// httpCode out.
		return error != null && error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "";
	}
}
