package com.lecloud.base.net;

/**
 * The URL a request went to and the body it answered, kept by its parser and callback.
 */
public class BaseHttpData {
    private String url;
    private String body;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
