/*
 * Holds the play request parameters (ids, keys, stream and customer fields) that a play proxy
 * fills from its Bundle and later reads to start playback. The mode field picks the playback kind
 * through the is* predicates, and cateMode refines an action live. Fields keep Java defaults until
 * set, so a fresh model has mode 0 and matches none of the predicates.
 */
package com.letv.controller.model;

public class PlayProxyModel {
    private String uuid;
    private String vuid;
    /**
     * Compared only against 4100, 4101 and 4102 in the predicates below; any other value makes all
     * of them false.
     */
    private int mode;
    private String userkey;
    private String streamId;
    private boolean useHls;
    private boolean isLetv;
    /**
     * Read only by isActionChildLive, and only when mode is already 4102.
     */
    private int cateMode;
    private String liveId;
    private String playName;
    private String checkCode;
    private String businessline;
    private String customerid;
    private String actionId;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVuid() {
        return vuid;
    }

    public void setVuid(String vuid) {
        this.vuid = vuid;
    }

    public String getUserkey() {
        return userkey;
    }

    public void setUserkey(String userkey) {
        this.userkey = userkey;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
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

    public boolean isUseHls() {
        return useHls;
    }

    public void setUseHls(boolean useHls) {
        this.useHls = useHls;
    }

    /**
     * Getter and setter use bean-style names, isLetv and setLetv, for the isLetv field.
     */
    public boolean isLetv() {
        return isLetv;
    }

    public void setLetv(boolean letv) {
        isLetv = letv;
    }

    public String getActionId() {
        return actionId;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public int getCateMode() {
        return cateMode;
    }

    public void setCateMode(int cateMode) {
        this.cateMode = cateMode;
    }

    // 模式码: 4100 点播, 4101 直播, 4102 活动直播
    public boolean isActionLive(){
        return (mode == 4102);
     }

    public boolean isLive(){
        return (mode == 4101);
    }
    /**
     * True only when both codes match: mode 4102 with cateMode 4101 gives true, while mode 4102
     * with cateMode 4100 gives false.
     */
    public boolean isActionChildLive(){
        return isActionLive() && (cateMode == 4101);
    }

    public boolean isVod(){
        return (mode == 4100);
    }



    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public void setBusinessline(String businessline) {
        this.businessline = businessline;
    }

    public String getBusinessline() {
        return businessline;
    }

    public void setCustomerid(String customerid) {
        this.customerid = customerid;
    }

    public String getCustomerid() {
        return customerid;
    }
}
