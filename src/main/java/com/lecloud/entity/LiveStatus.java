/*
 * A live status built from a JSON answer. The status and error code are read once and fixed. The
 * live and stream ids are set afterwards.
 */
package com.lecloud.entity;

import org.json.JSONObject;

/**
 * 直播状态: a live's status (1 on air, 3 ended) or the error that came instead.
 */
public class LiveStatus {
    private String liveId;
    private String streamId;
    private final String errCode;
    private final int status;

    public LiveStatus(JSONObject json) {
        // With a null fallback, a missing error code stays null rather than becoming an empty
        // string.
        errCode = json.optString("errCode", null);
        // A missing status reads as 0.
        status = json.optInt("status");
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getErrCode() {
        return errCode;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // The stream id is left out of this text.
        return "LiveStatus{liveId=" + liveId + ", status=" + status + ", errCode=" + errCode + "}";
    }
}
