/*
 * The live API's answer, filled by Gson in LiveAuth. LiveAuth treats a null stream list as
 * failure. It copies the title, time shift and timestamp into MediaInfo.
 */
package com.lecloud.dispatcher.play.entity;

import java.util.List;

public class StreamInfoArray {
    private String title;
    private long abTimeShift;
    /**
     * Kept as raw text, unlike the numeric time fields.
     */
    private String liveBeginTime;
    private long timestamp;
    private List<Stream> streams;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getAbTimeShift() {
        return abTimeShift;
    }

    public void setAbTimeShift(long abTimeShift) {
        this.abTimeShift = abTimeShift;
    }

    public String getLiveBeginTime() {
        return liveBeginTime;
    }

    public void setLiveBeginTime(String liveBeginTime) {
        this.liveBeginTime = liveBeginTime;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Null when the answer lacks a stream list.
     */
    public List<Stream> getStreams() {
        return streams;
    }

}
