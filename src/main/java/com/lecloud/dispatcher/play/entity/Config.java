/*
 * Mutable settings for one video play. SaasVodPlayWorker stores the whole object before it starts
 * authentication. The fields hold user, video, payer and check-code identifiers, the business
 * line, customer and user ids, a token and a seek position. Every field starts as null or 0 until
 * it is set.
 */
package com.lecloud.dispatcher.play.entity;

public class Config {
    private String userKey;
    private String userUnique;
    private String videoUnique;
    private String checkCode;
    private String payerName;
    private String businessline;
    private String customerId;
    private String userId;
    private String utoken;
    /**
     * A long, unlike the other fields, which are strings. Its unit is not fixed here.
     */
    private long seek;

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserUnique() {
        return userUnique;
    }

    public void setUserUnique(String userUnique) {
        this.userUnique = userUnique;
    }

    public String getVideoUnique() {
        return videoUnique;
    }

    public void setVideoUnique(String videoUnique) {
        this.videoUnique = videoUnique;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getBusinessline() {
        return businessline;
    }

    public void setBusinessline(String businessline) {
        this.businessline = businessline;
    }

    /**
     * The customer id has a setter only, with no matching getter in this class.
     */
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUtoken() {
        return utoken;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public long getSeek() {
        return seek;
    }

    public void setSeek(long seek) {
        this.seek = seek;
    }
}
