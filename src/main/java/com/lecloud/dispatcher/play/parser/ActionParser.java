/*
 * Parses an event live's activity answer into ActionInfo with Gson.
 */
package com.lecloud.dispatcher.play.parser;

import com.google.gson.Gson;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.entity.ActionInfo;
import com.lecloud.leutils.LeLog;

/**
 * 活动信息解析: an event live's activity and its lives.
 */
public class ActionParser extends BaseJsonParser<ActionInfo> {

    @Override
    public ResultJson<ActionInfo> parseModel(String json) {
        ResultJson<ActionInfo> result = new ResultJson<>();
        try {
            // Failures are logged, not thrown, so callers get a result with null data and must
            // check getData.
            result.setData(new Gson().fromJson(json, ActionInfo.class));
        } catch (Exception e) {
            LeLog.ePrint("ActionParser", "parse error", e);
        }
        return result;
    }
}
