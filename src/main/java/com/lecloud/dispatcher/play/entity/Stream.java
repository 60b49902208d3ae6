package com.lecloud.dispatcher.play.entity;

/**
 * 直播流: one rate of a live, with its URL, its id, its shown rate name, its time window
 * (yyyyMMddHHmmss) and its state.
 */
public class Stream {
    public static final int STATE_LIVE_NOT_BEGINING = 0;
    public static final int STATE_LIVE_PlAYING = 1;
    public static final int STATE_LIVE_END = 2;
    public static final int STATE_LIVE_IDIE = 3;

    private String streamUrl;
    private String streamId;
    private String rateType;
    private String rateName;
    private String startTime;
    private String endTime;
    private int streamState;

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getRateType() {
        return rateType;
    }

    public String getRateName() {
        return rateName;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStreamState() {
        return streamState;
    }
}
