/*
 * Turns a JSON response string into an AdModel, returning null for null input or for any parse or
 * construction exception.
 */
package com.lecloud.ad;

import org.json.JSONObject;

public class AdParser {
	public static String TAG = "ADParser";

	protected AdModel parseModel(String jsonString) {
		AdModel adModel = null;
		if (jsonString != null) {
			try {
				JSONObject object = new JSONObject(jsonString);
				adModel = new AdModel(object);
			} catch (Exception e) {

			}
		}
		return adModel;
	}
}
