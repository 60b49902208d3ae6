package com.lecloud.js.webview;

/**
 * What the SDK's JS asks the app side: the user, system and video settings as JSON, and log
 * requests to send.
 */
public interface JsEventSettingCallback {

    String getUserSetting();

    String getSystemSetting();

    String getVideoSetting();

    String logRequest(String msg);
}
