/*
 * Forwards player and proxy notifications to the JavaScript tracking context. As an Observer it
 * receives Bundles whose "state" int picks a handler. The handlers copy ids, URLs and media
 * details into the SdkPrividerJsContext and post play, pause, buffer, seek, error and definition
 * events through SendJsEventHelper. As the CurrentVideoCallback registered on that context, it
 * answers position, buffer percentage and video size queries by reading the ISplayer. Both the
 * context and the helper come from the player's PlayContext at construction and stay null when
 * that context has no JS proxy, so each tracking step checks one of them first. The prepare
 * timestamp recorded on state 200 is later read by the first-render report on state 2.
 */
package com.letv.controller;

import android.os.Bundle;

import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.js.event.SdkPrividerJsContext;
import com.lecloud.js.event.SendJsEventHelper;
import com.lecloud.js.event.callback.CurrentVideoCallback;
import com.lecloud.leutils.LeLog;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.notice.PlayObservable;
import com.letv.universal.notice.PlayProxyObservable;

import java.util.Observable;
import java.util.Observer;

public class JsTrackerProxy implements CurrentVideoCallback, Observer {
    private ISplayer player;
    private SdkPrividerJsContext jsContext;
    private SendJsEventHelper sendJsEventHelper;
    private PlayContext vContext;
    /**
     * Wall-clock milliseconds taken when a prepare event carrying a URL arrives; it is zero until
     * then and is read when the first render is reported.
     */
    private long prepareTime;
    private PlayProxy playProxy;

    /**
     * Reads the PlayContext from the player, so the player must already carry one that casts to
     * PlayContext, then wires up the JS tracker at once.
     */
    public JsTrackerProxy(ISplayer player, PlayProxy playProxy) {
        this.player = player;
        this.playProxy = playProxy;
        this.vContext = (PlayContext) player.getPlayContext();
        this.initJsTracker();
    }

    /**
     * Registers this object as the current-video callback only when a JS proxy exists; otherwise
     * jsContext and sendJsEventHelper stay null and all later tracking is skipped by their null
     * checks.
     */
    private void initJsTracker() {
        LeLog.d("JSTrackerProxy", "initJsTracker()");
        if (this.vContext.getJsProxy() != null) {
            this.jsContext = this.vContext.getJsProxy().getSdkPrividerJsContext();
            this.jsContext.setCurrentVideoCallback(this);
            this.sendJsEventHelper = this.vContext.getSendJsEventHelper();
        }

    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be a Bundle or the cast throws; a missing "state" reads as 0, which no handler
        // matches.
        Bundle bundle = (Bundle) data;
        int state = bundle.getInt("state");
        // Events are routed by the observable's type; a player event is offered to three handlers,
        // and each ignores the states it does not match.
        if (observable instanceof PlayProxyObservable) {
            this.handleProxyEvent(state, bundle);
        }

        if (observable instanceof PlayObservable) {
            this.handlePlayerEvent(state, bundle);
            this.handleLiveIdEvent(state, bundle);
            this.handleRequestEvent(state, bundle);
        }

    }

    /**
     * On state 4030 (logged as the async request), resets the JS context before seeding it with
     * the action and live ids from the proxy parameters, so values from earlier playback are
     * cleared first.
     */
    private void handleProxyEvent(int state, Bundle bundle) {
        switch (state) {
            case 4030:
                if (this.jsContext != null) {
                    LeLog.d("JSTrackerProxy", "PROXY_EVENT_REQUESTASYNC");
                    String actionId = this.playProxy.getParameter().getActionId();
                    this.jsContext.reset();
                    this.jsContext.setActivityId(actionId);
                    String liveId = this.playProxy.getParameter().getLiveId();
                    this.jsContext.setLiveid(liveId);
                }
            default:
        }
    }

    /**
     * State 400 copies the PlayContext's error code and message into the JS context and posts them
     * as an error; state 4005 fills duration, user, video id, title and business line from the
     * MediaInfo carried under "data".
     */
    private void handleRequestEvent(int state, Bundle bundle) {
        String errorCode;
        switch (state) {
            case 400:
                errorCode = String.valueOf(this.vContext.getErrorCode());
                String errorMsg = this.vContext.getErrorMsg();
                if (this.sendJsEventHelper != null) {
                    LeLog.d("JSTrackerProxy", "EventPlayProxy.PROXY_REQUEST_ERROR event:" + errorCode + " ermsg:" + errorMsg);
                    this.jsContext.setErrorCode(errorCode);
                    this.jsContext.setErrorMsg(errorMsg);
                    this.sendJsEventHelper.postError(errorCode, errorMsg);
                }
                break;
            case 4005:
                LeLog.d("JSTrackerProxy", "PROXY_VIDEO_INFO_REFRESH");
                MediaInfo mediaInfo = (MediaInfo) bundle.getSerializable("data");
                if (this.jsContext != null) {
                    this.jsContext.setDuration(mediaInfo.getDuration());
                    this.jsContext.setUserId(mediaInfo.getUserId());
                    this.jsContext.setVid(mediaInfo.getVideoId());
                    this.jsContext.setTitle(this.vContext.getVideoTitle());
                    this.jsContext.setBusinessline(mediaInfo.getBusinessline());
                }
        }

    }

    /**
     * State 4209 replaces the live id with the one carried under "liveId", overriding the id
     * seeded from the proxy parameters on 4030.
     */
    private void handleLiveIdEvent(int state, Bundle bundle) {
        switch (state) {
            case 4209:
                String liveId = bundle.getString("liveId");
                LeLog.d("JSTrackerProxy", "PROXY_SET_ACTION_LIVE_CURRENT_LIVE_ID liveID:" + liveId);
                if (this.jsContext != null) {
                    this.jsContext.setLiveid(liveId);
                }
            default:
        }
    }

    private void handlePlayerEvent(int state, Bundle bundle) {
        String stringValue;
        switch (state) {
            case 1:
                if (this.sendJsEventHelper != null) {
                    LeLog.d("JSTrackerProxy", "MEDIA_EVENT_PLAY_COMPLETE");
                    this.sendJsEventHelper.postPlayCompleteEvent();
                }
                break;
            case 2:
                // First render is reported only when the player proxy is in use, and the timing
                // values are read from that proxy's play worker; the elapsed value is counted from
                // prepareTime, so a prepare at 1000 ms and a first render at 3500 ms report 2500.
                if (this.sendJsEventHelper != null && this.vContext.isUsePlayerProxy()) {
                    LeLog.d("JSTrackerProxy", "MEDIA_EVENT_FIRST_RENDER");
                    long requestMeiziTime = this.playProxy.getPlayWorker().getRequestMeiziTime();
                    long adRequestUseTime = this.playProxy.getPlayWorker().getAdRequestUseTime();
                    long requestDispacherTime = this.playProxy.getPlayWorker().getRequestDispacherTime();
                    int adJoint = this.playProxy.getPlayWorker().getAdJoint();
                    this.sendJsEventHelper.postPlayEvent(requestMeiziTime, requestDispacherTime, adRequestUseTime, System.currentTimeMillis() - this.prepareTime, adJoint);
                }
                break;
            case 5:
                LeLog.dPrint("JSTrackerProxy", "[player] MEDIA_EVENT_BUFFER_START");
                // Buffer start and end are not posted while the context reports seeking, so
                // buffering during a seek is not reported.
                if (this.sendJsEventHelper != null && !this.vContext.isSeeking()) {
                    LeLog.d("JSTrackerProxy", "MEDIA_EVENT_BUFFER_START");
                    this.sendJsEventHelper.postBufferEmptyEvent();
                }
                break;
            case 6:
                LeLog.dPrint("JSTrackerProxy", "[player] MEDIA_EVENT_BUFFER_END");
                if (this.sendJsEventHelper != null && !this.vContext.isSeeking()) {
                    LeLog.d("JSTrackerProxy", "MEDIA_EVENT_BUFFER_END");
                    this.sendJsEventHelper.postBufferFullEvent();
                }
                break;
            case 101:
                if (this.sendJsEventHelper != null) {
                    // State 101 is posted with the fixed code "0400" and an empty message, without
                    // reading the PlayContext's error fields.
                    this.sendJsEventHelper.postError("0400", "");
                }
                break;
            case 200:
                // Only a prepare carrying getUrlFlag true records the prepare time and copies the
                // URL, the current definition id and the sid; without it, prepareTime keeps its
                // earlier value.
                boolean urlFlag = bundle.getBoolean("getUrlFlag");
                if (this.jsContext != null && urlFlag) {
                    LeLog.d("JSTrackerProxy", "PLAYER_EVENT_PREPARE urlFlag:" + urlFlag);
                    this.prepareTime = System.currentTimeMillis();
                    stringValue = bundle.getString("url");
                    this.jsContext.setUrl(stringValue);
                    this.jsContext.setDefinition(this.vContext.getDefinationIdByType(this.vContext.getCurrentDefinationType()));
                    this.jsContext.setSid(bundle.getString("sid"));
                }
                break;
            case 201:
                if (this.sendJsEventHelper != null) {
                    LeLog.d("JSTrackerProxy", "PLAYER_EVENT_STOP");
                    this.sendJsEventHelper.postStopPlayEvent();
                }
                break;
            case 202:
                int status = bundle.getInt("status");
                // Only start events whose status is 3 are posted as resumes; any other status is
                // ignored.
                if (status == 3 && this.sendJsEventHelper != null) {
                    LeLog.d("JSTrackerProxy", "PLAYER_EVENT_START status:" + status);
                    this.sendJsEventHelper.postResumeEvent();
                }
                break;
            case 203:
                if (this.sendJsEventHelper != null) {
                    LeLog.d("JSTrackerProxy", "PLAYER_EVENT_PAUSE");
                    this.sendJsEventHelper.postPauseEvent();
                }
                break;
            case 206:
                long seekTime = bundle.getLong("seekTime");
                if (this.sendJsEventHelper != null) {
                    LeLog.d("JSTrackerProxy", "PLAYER_EVENT_SEEK msec:" + seekTime);
                    // The seek position arrives in milliseconds and is posted in whole seconds,
                    // truncated, so 65500 ms becomes 65.
                    this.sendJsEventHelper.postSeekEvent((int) (seekTime / 1000L));
                }
                break;
            case 250:
                if (this.sendJsEventHelper != null) {
                    LeLog.d("JSTrackerProxy", "PLAYER_EVENT_RATE_TYPE_CHANGE");
                    // The new definition type is read under the key "250", the same number as the
                    // state, and is turned into its id; the change is posted, followed by a start
                    // event.
                    int definitionType = bundle.getInt(String.valueOf(250));
                    stringValue = this.vContext.getDefinationIdByType(definitionType);
                    this.sendJsEventHelper.postChangeDefinitionEvent(stringValue);
                    this.sendJsEventHelper.postStartEvent();
                }
        }

    }

    @Override
    public long getCurrentPosition() {
        // Returns 0 when no player is attached.
        long currentPosition = 0L;
        if (this.player != null) {
            LeLog.d("JSTrackerProxy", "getCurrentPosition()");
            currentPosition = this.player.getCurrentPosition();
        }

        return currentPosition;
    }

    @Override
    public float getCurrentPercent() {
        float percent = 0.0F;

        try {
            LeLog.d("JSTrackerProxy", "jsProxy,getCurrentPercent()");
            // Any exception thrown while computing buffer percentage over duration, including one
            // from a null player, yields 0.
            percent = this.player.getBufferPercentage() / this.player.getDuration();
        } catch (Exception e) {
            percent = 0.0F;
        }

        return percent;
    }

    @Override
    public int getVideoWidth() {
        // Both size getters return 0 when no player is attached.
        int videoWidth = 0;
        if (this.player != null) {
            LeLog.d("JSTrackerProxy", "getVideoWidth()");
            videoWidth = this.player.getVideoWidth();
        }

        return videoWidth;
    }

    @Override
    public int getVideoHeight() {
        int videoHeight = 0;
        if (this.player != null) {
            LeLog.d("JSTrackerProxy", "jsProxy,getVideoHeight()");
            videoHeight = this.player.getVideoHeight();
        }

        return videoHeight;
    }
}
