/*
 * Receives results from the dispatcher play worker on behalf of a PlayProxy. Each result becomes a
 * Bundle with an int "state" broadcast through the proxy's observable, so observers can react to
 * definitions, live action info, play URLs, media info, errors, warnings, ads and video-view
 * setup. Some callbacks update the proxy's PlayContext before notifying, so observers can read the
 * stored error or definition data while they handle the event. A definition result resumes the ad
 * while an ad is active, and during time-shift seeking the worker consumes it directly.
 */
package com.letv.controller;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.ad.AdPlayInfo;
import com.lecloud.dispatcher.worker.BasePlayWorker;
import com.lecloud.dispatcher.worker.DispacherCallback;
import com.lecloud.dispatcher.worker.LivePlayWorker;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.SerializableMap;
import com.letv.controller.model.PlayDefination;

import java.util.ArrayList;
import java.util.LinkedHashMap;

class ProxyDispatcherCallback implements DispacherCallback {
    ProxyDispatcherCallback(PlayProxy proxy) {
        this.proxy = proxy;
    }

    final PlayProxy proxy;

    @Override
    public void onWorkSuccess() {
        // The start event is posted only for vod, live or action-child-live beans, and only when a
        // JS helper exists.
        if ((this.proxy.proxyBean.isVod() || this.proxy.proxyBean.isLive() || this.proxy.proxyBean.isActionChildLive()) && this.proxy.sendJsEventHelper != null) {
            this.proxy.sendJsEventHelper.postStartEvent();
        }

    }

    @Override
    public void playByDefinition(LinkedHashMap<String, String> definitions, String definition) {
        // While an ad is playing and its info is kept, a definition result resumes that ad instead
        // of changing the video definitions.
        if (this.proxy.playContext.isPlayingAd() && this.proxy.playContext.getAdPlayInfo() != null) {
            LeLog.d("lecplayer", "广告恢复播放");
            this.playVideoAD(this.proxy.playContext.getAdPlayInfo());
        } else {
            LeLog.d("lecplayer", "获取到视频码率");
            // During time-shift seeking the new definitions are not stored; the worker replays the
            // current definition id from the proxy's seekTime, cast to int.
            if (this.proxy.playContext.isTimeShirtSeeking()) {
                LeLog.d("lecplayer", "时移模式：获取到码率，但没有保存！");
                ((BasePlayWorker) this.proxy.playWorker).playVideoByDefinition(this.proxy.playContext.getDefinationIdByType(this.proxy.playContext.getCurrentDefinationType()), (int) this.proxy.seekTime);
            } else {
                // Otherwise the definitions are stored in the PlayContext along with the chosen
                // one, and the resulting map is broadcast under key "4000" inside a serializable
                // wrapper.
                ArrayList<PlayDefination> definationList = PlayDefination.coverDefination(definitions);
                this.proxy.playContext.setDefinationsList(definationList, definition);
                Bundle bundle = new Bundle();
                bundle.putInt("state", 4000);
                SerializableMap serializableMap = new SerializableMap();
                serializableMap.setMap(this.proxy.playContext.getDefinationsMap());
                bundle.putSerializable(String.valueOf(4000), serializableMap);
                this.proxy.obs.notifyObserverPlus(bundle);
            }
        }

    }

    @Override
    public void playByLive(ActionInfo actionInfo) {
        LeLog.d("lecplayer", "获取到活动信息");
        Bundle bundle = new Bundle();
        bundle.putInt("state", 4001);
        bundle.putSerializable("data", actionInfo);
        this.proxy.obs.notifyObserverPlus(bundle);
    }

    @TargetApi(12)
    @Override
    public void playVideoByUrl(String url, Bundle extras) {
        LeLog.d("lecplayer", "返回播放地址成功");
        LeLog.d("lecplayer", "-------------------------");
        Bundle bundle = new Bundle();
        bundle.putInt("state", 4002);
        // Extras are optional; "other" is copied only when present, while "useCde" reads as false
        // when it is missing.
        if (extras != null) {
            bundle.putBoolean("useCde", extras.getBoolean("useCde"));
            if (extras.getString("other", null) != null) {
                bundle.putString("other", extras.getString("other"));
            }
        }

        bundle.putString("url", url);
        // sid is the live worker's current stream id, or empty for any other worker.
        bundle.putString("sid", this.proxy.playWorker instanceof LivePlayWorker ? ((LivePlayWorker) this.proxy.playWorker).getCurrentStreamId() : "");
        this.proxy.obs.notifyObserverPlus(bundle);
    }

    @Override
    public void setMediaInfo(MediaInfo mediaInfo) {
        LeLog.d("lecplayer", "setMediaInfo() 获取到视频数据");
        // Saves the media info and starts time shift before broadcasting 4005, so the stored
        // values are in place before observers handle the event.
        this.proxy.saveMediaInfo(mediaInfo, this.proxy.proxyBean, this.proxy.playContext);
        this.proxy.startTimeShirt();
        Bundle bundle = new Bundle();
        bundle.putInt("state", 4005);
        bundle.putSerializable("data", mediaInfo);
        this.proxy.obs.notifyObserverPlus(bundle);
    }

    @Override
    public void onPlayError(PlayError playError) {
        LeLog.d("lecplayer", "播放代理错误");
        LeLog.d("lecplayer", "-------------------------");
        Bundle bundle = new Bundle();
        bundle.putInt("state", 4003);
        // An empty error message falls back to a default text; the code is the error's event
        // number as a string, and the context is updated before notification so observers reading
        // it see this error.
        String errorMsg = "播放代理出错了";
        if (!TextUtils.isEmpty(playError.getErrorMs())) {
            errorMsg = playError.getErrorMs();
        }

        bundle.putString("erCode", String.valueOf(playError.getEvent()));
        bundle.putString("erMsg", errorMsg);
        this.proxy.playContext.updatePlayError(playError);
        this.proxy.playContext.updateErrorCode(playError.getEvent());
        this.proxy.playContext.updateErrorMsg(errorMsg);
        this.proxy.obs.notifyObserverPlus(bundle);
    }

    @Override
    public void onPlayWarning(int code, String info) {
        LeLog.d("lecplayer", "播放代理Warning:" + code + info);
        Bundle bundle = new Bundle();
        bundle.putInt("state", 4004);
        bundle.putInt("code", code);
        bundle.putString("info", info);
        this.proxy.obs.notifyObserverPlus(bundle);
    }

    @Override
    public void playVideoAD(AdPlayInfo adPlayInfo) {
        if (this.proxy.playContext.isPlayingAd()) {
            LeLog.d("lecplayer", "playVideoAD() 恢复广告，准备广告播放");
        } else {
            LeLog.d("lecplayer", "playVideoAD() 获取到广告信息,准备播放广告 ");
        }

        Bundle bundle = new Bundle();
        bundle.putInt("state", 4201);
        bundle.putSerializable("adPlayInfo", adPlayInfo);
        this.proxy.obs.notifyObserverPlus(bundle);
    }

    @Override
    public int getADPlayerCurTime() {
        LeLog.d("lecplayer", "getADPlayerCurTime() 当前广告播放时间");
        // Reports the ad playback time kept in the PlayContext.
        return this.proxy.playContext.getAdCurrentTime();
    }

    @Override
    public void prepareVideoView(boolean pano) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", 4103);
        // pano is passed through unchanged to the observers that prepare the video view.
        bundle.putBoolean("pano", pano);
        this.proxy.obs.notifyObserverPlus(bundle);
    }
}
