package com.lecloud.js.config.model;

import org.json.JSONObject;

/**
 * 云端配置: the SDK's remote settings; the JS bundle to use (its URL and MD5) is the part read.
 */
public class LeConfig {
    private final JSONObject json;
    private final JsModel jsModel;

    public LeConfig(JSONObject json) {
        this.json = json;
        JSONObject js = json.optJSONObject("js");
        jsModel = js == null ? null : new JsModel(js.optString("url"), js.optString("md5"));
    }

    public JsModel getJsModel() {
        return jsModel;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    public static class JsModel {
        private final String url;
        private final String md5;

        JsModel(String url, String md5) {
            this.url = url;
            this.md5 = md5;
        }

        public String getUrl() {
            return url;
        }

        public String getMd5() {
            return md5;
        }
    }
}
