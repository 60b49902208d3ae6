/*
 * Contract for the player's network requests, each answered through a BaseCallback, plus a
 * feedback report that takes no callback.
 */
package com.letv.controller.interfacev1;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.js.action.entity.ActionLiveConfig;
import com.lecloud.js.action.entity.LinePeople;

import org.json.JSONObject;

public interface IPlayerRequestController {

    /**
     * 爆料的网络请求
     * @param infoMsg
     * @param callback
     */
    void tipOff(String infoMsg, BaseCallback<LinePeople> callback);

    /**
     * 获取直播上报的网络请求
     * @param cId
     * @param callback
     */
    void getLinePeople(String cId, BaseCallback<LinePeople> callback);

    /**
     * 获取支付搜集信息字段配置请求
     * @param needCache
     * @param callback
     */
    void requestActionConfig(String needCache,BaseCallback<ActionLiveConfig> callback);

    /**
     * Sends a feedback report; extra holds additional fields to merge into it and may be null.
     */
    void feedBack(JSONObject extra);
}
