/*
 * Parses a GPC answer into a JSONObject inside a raw ResultJson.
 */
package com.lecloud.dispatcher.gpc;

import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.leutils.LeLog;

import org.json.JSONObject;

/**
 * GPC鉴权结果解析: the answer as a JSON object, for GpcResultCallback to read.
 */
public class GpcParser extends BaseJsonParser {

    @Override
    public ResultJson parseModel(String json) {
        ResultJson<JSONObject> result = new ResultJson<>();
        try {
            // Any failure, null text included, is logged and leaves the data null.
            result.setData(new JSONObject(json));
        } catch (Exception e) {
            LeLog.ePrint("GpcParser", "parse error", e);
        }
        return result;
    }
}
