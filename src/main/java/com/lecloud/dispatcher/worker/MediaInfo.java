/*
 * A serializable holder for what the play flow learns about the current media. Nothing here is
 * derived: each getter returns what its setter stored, and fields start as null, 0 or false.
 * LiveAuth fills the title, the time shift and the server time from the live API's answer.
 */
package com.lecloud.dispatcher.worker;

import java.io.Serializable;

public class MediaInfo implements Serializable {
    /**
     * The fixed UID keeps the serialized form readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private String videoId;
    private String userId;
    /**
     * Kept as text, not as a number.
     */
    private String duration;
    private String videoTitle;
    private String businessline;
    /**
     * Serializing a MediaInfo with this set only works if CoverConfig is itself Serializable.
     */
    private com.lecloud.entity.CoverConfig coverConfig;
    /**
     * LiveAuth copies the live API's timestamp here, so this holds the server's clock as the API
     * reported it.
     */
    private long serverTime;
    /**
     * LiveAuth fills this from the stream answer's abTimeShift.
     */
    private long abTimeShift;
    /**
     * The live begin and end times are longs here, although StreamInfoArray keeps its begin time
     * as text.
     */
    private long liveBeginTime;
    private long liveEndTime;
    /**
     * This time and the flag below are stored separately, and nothing here keeps them in step.
     */
    private long currentLiveTime;
    private boolean notifyCurrentLiveTime;
    private boolean canBeDownload;
    private int ashowmin;
    private int needbuy;
    private long trylooktime;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public String getBusinessline() {
        return businessline;
    }

    public void setBusinessline(String businessline) {
        this.businessline = businessline;
    }

    public com.lecloud.entity.CoverConfig getCoverConfig() {
        return coverConfig;
    }

    public void setCoverConfig(com.lecloud.entity.CoverConfig coverConfig) {
        this.coverConfig = coverConfig;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getAbTimeShift() {
        return abTimeShift;
    }

    public void setAbTimeShift(long abTimeShift) {
        this.abTimeShift = abTimeShift;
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

    public long getCurrentLiveTime() {
        return currentLiveTime;
    }

    public void setCurrentLiveTime(long currentLiveTime) {
        this.currentLiveTime = currentLiveTime;
    }

    public boolean isNotifyCurrentLiveTime() {
        return notifyCurrentLiveTime;
    }

    public void setNotifyCurrentLiveTime(boolean notifyCurrentLiveTime) {
        this.notifyCurrentLiveTime = notifyCurrentLiveTime;
    }

    public boolean isCanBeDownload() {
        return canBeDownload;
    }

    public void setCanBeDownload(boolean canBeDownload) {
        this.canBeDownload = canBeDownload;
    }

    public int getAshowmin() {
        return ashowmin;
    }

    public void setAshowmin(int ashowmin) {
        this.ashowmin = ashowmin;
    }

    public int getNeedbuy() {
        return needbuy;
    }

    public void setNeedbuy(int needbuy) {
        this.needbuy = needbuy;
    }

    public long getTrylooktime() {
        return trylooktime;
    }

    public void setTrylooktime(long trylooktime) {
        this.trylooktime = trylooktime;
    }
}
