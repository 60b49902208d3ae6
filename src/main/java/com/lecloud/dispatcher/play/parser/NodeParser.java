/*
 * Parses the dispatcher's answer into a NodeInfoList with Gson.
 */
package com.lecloud.dispatcher.play.parser;

import com.google.gson.Gson;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.dispatcher.play.entity.NodeInfoList;
import com.lecloud.leutils.LeLog;

/**
 * 调度结果解析: the dispatcher's node list.
 */
public class NodeParser extends BaseJsonParser<NodeInfoList> {

    @Override
    public ResultJson<NodeInfoList> parseModel(String json) {
        ResultJson<NodeInfoList> result = new ResultJson<>();
        try {
            // Bad or null JSON is logged and leaves the data null. The request still succeeds, so
            // callers must check getData.
            result.setData(new Gson().fromJson(json, NodeInfoList.class));
        } catch (Exception e) {
            LeLog.ePrint("NodeParser", "parse error", e);
        }
        return result;
    }
}
