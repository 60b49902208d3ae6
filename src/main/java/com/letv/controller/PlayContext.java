/*
 * Keeps the mutable state of one play session in plain fields that callers set and read, and
 * derives a few values from them. The constructor wraps the Android context in a JavaJsProxy and a
 * SendJsEventHelper, and both live as long as this object. The live clock and the ad's elapsed
 * seconds each add playPosition to a stored base, so they only move while setPlayPosition is kept
 * current. Errors follow a fixed order: onRequestStart stamps the start and clears the error
 * fields, updatePlayError stamps the error time, and getMeizi reports the gap between the two. The
 * definition list is replaced as a whole and searched by type or id.
 */
package com.letv.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lecloud.ad.AdPlayInfo;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.CoverConfig;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.event.SdkPrividerJsContext;
import com.lecloud.js.event.SendJsEventHelper;
import com.lecloud.js.webview.JavaJsProxy;
import com.letv.controller.model.PlayDefination;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 播放上下文: what one play session knows and shares between the player, its proxy, the ad player
 * and the skin: the video container, the JS bridge, the definitions, live and time-shift times,
 * the ad state and the last error.
 */
public class PlayContext {
    private final Context context;
    private final JavaJsProxy jsProxy;
    private final SendJsEventHelper sendJsEventHelper;
    private ViewGroup videoContainer;
    private String videoTitle;
    private boolean usePlayerProxy = true;
    private boolean aUrlCheck = true;
    private long timeShift;
    private long liveBeginTime;
    private long liveEndTime;
    private long serverTime;
    private long currentLiveTime;
    /**
     * Set by onRequestStart and used as the start of getMeizi's interval.
     */
    private long requestStartTime;
    private long errorTime;
    private boolean canBeDownload;
    private CoverConfig coverConfig;
    private ActionInfo actionInfo;
    private boolean timeShirtSeeking;
    private boolean seeking;
    private boolean playingAd;
    private AdPlayInfo adPlayInfo;
    private int adIndex;
    private long adLastPosition;
    private long playPosition;
    private long lastPosition;
    /**
     * Final: setDefinationsList empties and refills this list in place instead of replacing it.
     */
    private final ArrayList<PlayDefination> definations = new ArrayList<>();
    private String currentDefination;
    /**
     * Cleared by onRequestStart and set by updatePlayError; getMeizi returns 0 while it is null.
     */
    private PlayError playError;
    private int errorCode;
    private String errorMsg;
    private String liveId;
    private String streamId;
    private boolean useDefaultAdSkin = true;

    /**
     * The helper is given jsProxy, so the proxy must be created first.
     */
    public PlayContext(Context context) {
        this.context = context;
        jsProxy = new JavaJsProxy(new SdkPrividerJsContext(context), context);
        sendJsEventHelper = new SendJsEventHelper(jsProxy);
    }

    public Context getContext() {
        return context;
    }

    public JavaJsProxy getJsProxy() {
        return jsProxy;
    }

    public SendJsEventHelper getSendJsEventHelper() {
        return sendJsEventHelper;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public boolean isUsePlayerProxy() {
        return usePlayerProxy;
    }

    public void setUsePlayerProxy(boolean usePlayerProxy) {
        this.usePlayerProxy = usePlayerProxy;
    }

    /** Whether the proxy asks for ads before the video. */
    public boolean isaUrlCheck() {
        return aUrlCheck;
    }

    public long getTimeShift() {
        return timeShift;
    }

    public void setTimeShift(long timeShift) {
        this.timeShift = timeShift;
    }

    public long getLiveBeginTime() {
        return liveBeginTime;
    }

    public void setLiveBeginTime(long liveBeginTime) {
        this.liveBeginTime = liveBeginTime;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public void setLiveEndTime(long liveEndTime) {
        this.liveEndTime = liveEndTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    /**
     * The Long is unboxed into the long field, so a null argument throws NullPointerException.
     */
    public void setCurrentLiveTime(Long currentLiveTime) {
        this.currentLiveTime = currentLiveTime;
    }

    /** The live clock: the live time last set, moved on by the time played since. */
    public long getLiveCurrentTime() {
        // Zero means no live time was set, and 0 is returned. Otherwise, with currentLiveTime
        // 1,000,000 and playPosition 5,000, the result is 1,005,000.
        return currentLiveTime == 0 ? 0 : currentLiveTime + playPosition;
    }

    public boolean isCanBeDownload() {
        return canBeDownload;
    }

    public void setCanBeDownload(boolean canBeDownload) {
        this.canBeDownload = canBeDownload;
    }

    public CoverConfig getCoverConfig() {
        return coverConfig;
    }

    public void setCoverConfig(CoverConfig coverConfig) {
        this.coverConfig = coverConfig;
    }

    public ActionInfo getActionInfo() {
        return actionInfo;
    }

    public void setActionInfo(ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    /** A new request starts: the error of the last one is cleared. */
    public void onRequestStart() {
        // getMeizi measures from this stamp, so it must be taken again at each new request.
        requestStartTime = System.currentTimeMillis();
        playError = null;
        errorCode = 0;
        errorMsg = null;
    }

    public boolean isTimeShirtSeeking() {
        return timeShirtSeeking;
    }

    public void setTimeShirtSeeking(boolean timeShirtSeeking) {
        this.timeShirtSeeking = timeShirtSeeking;
    }

    public boolean isSeeking() {
        return seeking;
    }

    public boolean isPlayingAd() {
        return playingAd;
    }

    public void setPlayingAd(boolean playingAd) {
        this.playingAd = playingAd;
    }

    public AdPlayInfo getAdPlayInfo() {
        return adPlayInfo;
    }

    public void setAdPlayInfo(AdPlayInfo adPlayInfo) {
        this.adPlayInfo = adPlayInfo;
    }

    public int getAdIndex() {
        return adIndex;
    }

    public void setAdIndex(int adIndex) {
        this.adIndex = adIndex;
    }

    public long getAdLastPosition() {
        return adLastPosition;
    }

    public void setAdLastPosition(long adLastPosition) {
        this.adLastPosition = adLastPosition;
    }

    /** Seconds of the ad played so far: the ads before the current one plus its position. */
    public int getAdCurrentTime() {
        // Integer division drops the fraction: a playPosition of 7,500 gives 7.
        int seconds = (int) (playPosition / 1000);
        if (adPlayInfo != null && adPlayInfo.adElementMimes != null) {
            // Adds the durations of the ads before adIndex; the size bound keeps an index past the
            // list from reading beyond it. With durations 15 and 30, adIndex 2 and playPosition
            // 7,500, the result is 7 + 15 + 30 = 52.
            for (int i = 0; i < adIndex && i < adPlayInfo.adElementMimes.size(); i++) {
                seconds += adPlayInfo.adElementMimes.get(i).duration;
            }
        }
        return seconds;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setDefinationsList(ArrayList<PlayDefination> list, String current) {
        // The elements are copied into the kept list, so later changes to the passed list do not
        // reach it. A null list throws NullPointerException in addAll.
        definations.clear();
        definations.addAll(list);
        currentDefination = current;
    }

    /** Definition type to its name, in the order the server gave them. */
    public Map<Integer, String> getDefinationsMap() {
        // LinkedHashMap keeps the list's order. If two entries share a type, the later name
        // replaces the earlier one, but the key keeps its first place.
        Map<Integer, String> map = new LinkedHashMap<>();
        for (PlayDefination defination : definations) {
            map.put(defination.getType(), defination.getName());
        }
        return map;
    }

    public String getDefinationIdByType(int type) {
        // Returns the id of the first entry with this type, or null when none matches.
        for (PlayDefination defination : definations) {
            if (defination.getType() == type) {
                return defination.getId();
            }
        }
        return null;
    }

    public int getCurrentDefinationType() {
        // Matches currentDefination against the ids. When none matches, the first entry's type is
        // used, and -1 means the list is empty. For example, types 0, 1 and 2 with an unmatched
        // current id give 0.
        for (PlayDefination defination : definations) {
            if (defination.getId().equals(currentDefination)) {
                return defination.getType();
            }
        }
        return definations.isEmpty() ? -1 : definations.get(0).getType();
    }

    public PlayError getPlayError() {
        return playError;
    }

    public void updatePlayError(PlayError playError) {
        this.playError = playError;
        // Stamps the error time that getMeizi subtracts from requestStartTime.
        errorTime = System.currentTimeMillis();
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void updateErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void updateErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /** Milliseconds from the request's start to the error, or 0 when there is none. */
    public long getMeizi() {
        // For example, a request started at 10,000 ms and an error at 10,350 ms give 350.
        return playError == null ? 0 : errorTime - requestStartTime;
    }

    /** The view the video shows in: the parent of the content view the player draws on. */
    public ViewGroup getVideoContainer() {
        return videoContainer;
    }

    public void setVideoContentView(View contentView) {
        // A content view with no ViewGroup parent, such as one not yet added to a layout, leaves
        // the previous container in place.
        if (contentView.getParent() instanceof ViewGroup) {
            videoContainer = (ViewGroup) contentView.getParent();
        }
    }

    public boolean isUseDefaultAdSkin() {
        return useDefaultAdSkin;
    }

    /**
     * The timer skin values are fixed and given as Android color strings.
     */
    public String getTimerTextColor() {
        return "#FFFFFF";
    }

    public String getTimerBackgroundColor() {
        return "#80000000";
    }

    public float getTimerTextSize() {
        return 14;
    }

    public int[] getTimerRectSize() {
        // A new array is built on each call, so a caller may change it without affecting others.
        return new int[] {80, 30};
    }

    public int getTimerPosition() {
        // A RelativeLayout rule verb for LayoutParams.addRule, which places the timer against the
        // parent's right edge.
        return RelativeLayout.ALIGN_PARENT_RIGHT;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }
}
