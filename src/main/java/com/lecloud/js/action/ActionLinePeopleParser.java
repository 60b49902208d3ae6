/*
 * Parses the online-user-count response into a ResultJson wrapping a LinePeople through Gson. It
 * works like ActionConfigParser: a null or empty body and any exception during parsing both
 * produce null.
 */
package com.lecloud.js.action;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.js.action.entity.LinePeople;
import com.lecloud.leutils.LeLog;

import java.lang.reflect.Type;

/**
 * @Description 活动页请求在线人数的json解析类
 */

public class ActionLinePeopleParser extends BaseJsonParser<LinePeople> {

	private static final String TAG = ActionLinePeopleParser.class
			.getSimpleName();

	@Override
	public ResultJson<LinePeople> parseModel(String json) {
		ResultJson<LinePeople> linePeople = null;
		if (TextUtils.isEmpty(json)) {
			LeLog.ePrint(TAG, "parse model json is null");
			return linePeople;
		}

		try {
			Type type = new TypeToken<LinePeople>() {
			}.getType();

			Gson gson = new Gson();
			LinePeople people = gson.fromJson(json, type);
			linePeople = new ResultJson<LinePeople>();
			linePeople.setData(people);

		} catch (Exception e) {
			LeLog.ePrint(TAG, "", e);
			// Reset so that any exception, even one thrown after the wrapper was created, returns
			// null rather than a partly filled result.
			linePeople = null;
		}

		return linePeople;
	}

}
