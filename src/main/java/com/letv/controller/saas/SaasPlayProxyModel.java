package com.letv.controller.saas;

import com.letv.controller.model.PlayProxyModel;

/**
 * The play parameters of a SaaS video: those of any video and the user's id and token.
 */
public class SaasPlayProxyModel extends PlayProxyModel {
    private String userId;
    private String utoken;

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
}
