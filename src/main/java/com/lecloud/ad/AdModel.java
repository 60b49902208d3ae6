package com.lecloud.ad;

import org.json.JSONObject;

/**
 * 广告拼接结果: which ads were joined ("ahs", a 1 or 0 per ad, comma separated) and the joined
 * stream's URL ("muri").
 */
public class AdModel {
    private final String ahs;
    private final String muri;

    public AdModel(JSONObject json) {
        ahs = json.optString("ahs");
        muri = json.optString("muri");
    }

    public String getAhs() {
        return ahs;
    }

    public String getMuri() {
        return muri;
    }
}
