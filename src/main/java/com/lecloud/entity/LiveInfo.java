package com.lecloud.entity;

import java.io.Serializable;

/**
 * 活动中的一路直播: its id, whether it is in use, and its status (3 when it has ended).
 */
public class LiveInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String liveId;
    private int isOnUse;
    private int status;

    public String getLiveId() {
        return liveId;
    }

    public boolean isOnUse() {
        return isOnUse == 1;
    }

    public boolean isEnd() {
        return status == 3;
    }
}
