package com.lecloud.js.webview.entity;

/**
 * Which JS filter a result comes from: the one before a request or the one after its response.
 */
public enum JsResponseType {
    REQUEST, RESPONSE
}
