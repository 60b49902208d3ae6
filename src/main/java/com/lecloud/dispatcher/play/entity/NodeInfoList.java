/*
 * The dispatcher's answer as Gson fills it: an error code and message, the server's current time,
 * and the nodes.
 */
package com.lecloud.dispatcher.play.entity;

import java.util.List;

public class NodeInfoList {
    private String errCode;
    private String errMsg;
    private long curtime;
    /**
     * Null when the answer has no node list, so check it before iterating.
     */
    private List<Node> nodelist;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public long getCurtime() {
        return curtime;
    }

    public List<Node> getNodelist() {
        return nodelist;
    }

}
