/*
 * Logs player, ad, video-info and live-broadcast state changes, and posts an error feedback report
 * for error states. update() acts only on notifications from a PlayObservable and reads the
 * integer "state" from the Bundle. dispatchState then runs every logging switch and the error
 * handler on that same state, so one state can be both logged and reported, as 100 to 102 and 400
 * are. setPlayContext must be called before an error state arrives, because postFeedback reads the
 * media type, the error and the proxy from it.
 */
package com.letv.controller;

import android.os.Bundle;

import com.lecloud.dispatcher.feedback.LeFeedBack;
import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.SerializableMap;
import com.letv.universal.notice.PlayObservable;

import java.io.Serializable;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于监听播放器状态变化
 */

public class PlayerMonitor implements Observer {
    private final String tag = "PlayerMonitor";
    /**
     * Set after construction and read only by postFeedback.
     */
    private PlayContext playContext;

    public PlayerMonitor() {
    }

    public void setPlayContext(PlayContext playContext) {
        this.playContext = playContext;
    }

    @Override
    public void update(Observable observable, Object data) {
        // The cast runs before the type check, so data from any observable must be a Bundle.
        Bundle bundle = (Bundle) data;
        if (observable instanceof PlayObservable) {
            dispatchState(bundle);
        }
    }

    private void dispatchState(Bundle bundle) {
        // Each switch ignores the states it does not list; running handleErrorState last means
        // feedback is posted after the state has been logged.
        int state = bundle.getInt("state");
        logAdState(state, bundle);
        logPlayerState(state, bundle);
        logVideoInfo(state, bundle);
        logLiveState(state, bundle);

        handleErrorState(state, bundle);
    }

    private void logAdState(int state, Bundle bundle) {
        switch (state) {
            case 4211:
                LeLog.dPrint(tag, "广告开始");
                break;
            case 4212:
                LeLog.dPrint(tag, "广告结束");
                break;
            case 4213:
                // The countdown value is stored under the state number itself as the key, here
                // "4213".
                LeLog.dPrint(tag, "广告倒计时:" + bundle.getInt(String.valueOf(state)));
                break;
        }
    }

    private void logPlayerState(int state, Bundle bundle) {
        switch (state) {
            case 0:
                LeLog.dPrint(tag, "获取视频宽高:[width]:" + bundle.getInt("width") + "," + "[height]:" + bundle.getInt("height"));
                break;
            case 1:
                LeLog.dPrint(tag, "播放到末尾了");
                break;
            case 2:
                LeLog.dPrint(tag, "成功播放第一帧画面");
                LeLog.dPrint(tag, "----------------------------------------------------------------------------------------");
                break;
            case 3:
                LeLog.dPrint(tag, "播放器seek（快进或者快退）成功");
                break;
            case 4:
                LeLog.dPrint(tag, "播放器准备完成");
                break;
            case 5:
                LeLog.dPrint(tag, "播放器开始缓冲");
                break;
            case 6:
                LeLog.dPrint(tag, "播放器缓冲结束");
                break;
            case 100:
                LeLog.dPrint(tag, "无法连接视频媒体服务器，no stream!");
                break;
            case 101:
                LeLog.dPrint(tag, "播放器解码错误");
                break;
            case 102:
                LeLog.dPrint(tag, "播放器内部错误");
                break;

        }
    }

    private void logVideoInfo(int state, Bundle bundle) {
        switch (state) {
            case 4005:
                LeLog.dPrint(tag, "获取到视频信息");
                break;
            case 4000:
                LeLog.dPrint(tag, "获取到视频码率信息:");
                // The bitrate list arrives under key "4000" as a SerializableMap of Integer keys
                // to String values; any other type is skipped without logging entries.
                Serializable extra = bundle.getSerializable(String.valueOf(state));
                if (extra instanceof SerializableMap) {
                    @SuppressWarnings("unchecked")
                    Map<Integer, String> map = ((SerializableMap) extra).getMap();
                    for (Map.Entry<Integer, String> entry : map.entrySet()) {
                        Integer key = entry.getKey();
                        String value = entry.getValue();
                        LeLog.dPrint(tag, "获得的视频码率[" + " key:" + key + "]," + "[value:" + value + "]");
                    }
                }
                break;
            case 400:
                LeLog.dPrint(tag, "请求乐视云服务失败");
                break;
        }

    }

    private void logLiveState(int state, Bundle bundle) {
        switch (state) {
            case 4001:
                LeLog.dPrint(tag, "获取到活动直播信息");
                break;
            case 4209:
                LeLog.dPrint(tag, "即将播放的活动直播id：" + bundle.getString("liveId"));
                break;
            case 4215:
                // The time-shift time is read as a long under key "4215".
                LeLog.dPrint(tag, "时移开始,传入的时移时间:" + bundle.getLong(String.valueOf(state)));
                break;
            case 4216:
                LeLog.dPrint(tag, "时移成功");
                break;
            case 4217:
                LeLog.dPrint(tag, "时移失败");
                break;
        }
    }

    private void handleErrorState(int state, Bundle bundle) {
        switch (state) {
            // Error states 100 to 102 post feedback with the current log attached; state 400 posts
            // it without the log.
            case 100:
            case 101:
            case 102:
                // 错误反馈 带日志
                postFeedback(true);
                break;
            case 200:
                LeLog.dPrint(tag, "播放器开始准备-> prepareAsync");
                break;
            case 201:
                LeLog.dPrint(tag, "播放器停止->stop");
                break;
            case 202:
                LeLog.dPrint(tag, "播放器开始->start");
                break;
            case 203:
                LeLog.dPrint(tag, "播放器暂停->pause");
                break;
            case 204:
                LeLog.dPrint(tag, "播放器释放->release");
                break;
            case 205:
                LeLog.dPrint(tag, "播放器开始初始化->init");
                break;
            case 206:
                if (null != bundle) {
                    LeLog.dPrint(tag, "播放器seek(快进或者快退)->seek，seekTime:" + bundle.getLong("seekTime") + ",duration:" + bundle.getLong("duration"));
                }
                break;
            case 250:
                // A missing key leaves defListStr null, which the concatenation logs as "null".
                String defListStr = bundle.getString("definationName");
                LeLog.dPrint(tag, "开始切换码率:" + defListStr);
                break;
            case 400:
                // 错误反馈 不带日志
                postFeedback(false);
                break;
        }
    }

    /**
     * Builds the JSON body: mtype and type 1 always, and ec and logcontent only when PlayContext
     * holds a play error. With withLog the content is the recent log from LeLog.getCurrentLog;
     * otherwise it is the error's own report body.
     */
    private void postFeedback(boolean withLog) {
        JSONObject json = new JSONObject();
        try {
            json.put("mtype", playContext.getMeizi());
            json.put("type", 1);
            if (playContext.getPlayError() != null) {
                json.put("ec", playContext.getPlayError().getEvent());
                json.put("logcontent", withLog ? LeLog.getCurrentLog(400 * 1024 * 2) : playContext.getPlayError().getReportBody());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LeFeedBack.post(playContext.getJsProxy(), json);
    }
}
