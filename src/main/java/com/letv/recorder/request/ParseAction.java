/*
 * Step that turns a stored response into a result for a callback and may throw JSONException.
 */
package com.letv.recorder.request;

import org.json.JSONException;

public interface ParseAction {
	void process() throws JSONException;
}
