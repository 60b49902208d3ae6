/*
 * Forwards the player's network requests (tip-offs, live line-people lookups and feedback reports)
 * to LeActionRequestHelper and LeFeedBack, sending each through the JavaJsProxy held by an
 * injected PlayContext. setPlayContext must be called first; until then every method does nothing
 * and no callback is ever invoked.
 */
package com.letv.controller.imp;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.dispatcher.feedback.LeFeedBack;
import com.lecloud.js.action.LeActionRequestHelper;
import com.lecloud.js.action.entity.ActionLiveConfig;
import com.lecloud.js.action.entity.LinePeople;
import com.lecloud.leutils.LeLog;
import com.letv.controller.PlayContext;
import com.letv.controller.interfacev1.IPlayerRequestController;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerRequestControllerImp implements IPlayerRequestController
{

    /**
     * Null until setPlayContext is called; every request method checks it before doing anything.
     */
    private PlayContext playContext;

    public void setPlayContext(PlayContext playContext){
        this.playContext = playContext;
    }
    /**
     * 爆料的网络请求
     *
     * @param infoMsg
     * @param callback
     */
    @Override
    public void tipOff(String infoMsg, BaseCallback<LinePeople> callback)
    {
        if(playContext != null){
            LeActionRequestHelper.requestInformMessage(playContext.getJsProxy(), infoMsg, callback);

        }
    }

    /**
     * 获取直播上报的网络请求
     *
     * @param cId
     * @param callback
     */
    @Override
    public void getLinePeople(String cId, BaseCallback<LinePeople> callback)
    {
        if(playContext != null){
            LeActionRequestHelper.requestLinePeople(playContext.getJsProxy(), cId, callback);

        }
    }

    /**
     * 当前实现不发送请求
     *
     * @param needCache
     * @param callback
     */
    @Override
    public void requestActionConfig(String needCache, BaseCallback<ActionLiveConfig> callback)
    {
        // This branch is empty, so no request is sent and the callback is never called, even with
        // a context set.
        if(playContext != null){

        }

    }

    @Override
    public void feedBack(JSONObject extra)
    {
        if(playContext != null){
            JSONObject feedBack  = new JSONObject();
            try {
                // Fixed fields come first so that same-named keys in extra, copied below, can
                // replace them.
                feedBack.put("mtype",playContext.getMeizi());
                feedBack.put("type",0);
                // Attaches the current log as logcontent; the argument passed is 1024*800 =
                // 819200.
                feedBack.put("logcontent",LeLog.getCurrentLog(1024*800));
                if(playContext.getPlayError() != null) {
                    feedBack.put("ec", playContext.getPlayError().getEvent());
                }
                // Every extra value is copied as a string via optString, so {"type":5} replaces
                // the numeric type 0 with "5".
                if(extra!=null){
                    Iterator it = extra.keys();
                    while (it.hasNext()){
                        String key= it.next().toString();
                        String value= extra.optString(key);
                        feedBack.put(key,value);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posted even if a put above threw, carrying whatever fields were added before the
            // failure.
            LeFeedBack.post(playContext.getJsProxy(),feedBack);
        }
    }
}
