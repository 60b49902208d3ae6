/*
 * Each @JavascriptInterface method is callable from page scripts and returns the callback's string
 * unchanged; WebView runs these calls on its own bridge thread, not the main thread.
 */
package com.lecloud.js.webview;

import android.webkit.JavascriptInterface;

/**
 * The object the SDK's JS calls as "JSBridge".
 */
public class JSBridge {
    private final JsEventSettingCallback callback;

    public JSBridge(JsEventSettingCallback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public String getUserSetting() {
        return callback.getUserSetting();
    }

    @JavascriptInterface
    public String getSystemSetting() {
        return callback.getSystemSetting();
    }

    @JavascriptInterface
    public String getVideoSetting() {
        return callback.getVideoSetting();
    }

    @JavascriptInterface
    public String logRequest(String msg) {
        return callback.logRequest(msg);
    }
}
