/*
 * Constants shared by the web view and executor: result error codes written into the JSON, the 50
 * ms poll and 2000 ms load wait, and the prompt key.
 */
package com.lecloud.js.webview;

public class WebViewConfig {

    public static final int ERROR_JS_EXECUTOR_OK = 0;
    public static final int ERROR_JS_EXECUTOR_TIMEOUT = -2;
    public static final int ERROR_JS_EXECUTOR_JS = -1;
    /**
     * 执行JS 最长等待
     */
    public static final int EXECUTOR_JS_TIMEOUT = 2000;
    public static final int EXECUTOR_JS_PERIOD = 50;

    // key
    public static final String KEY_PROMPT_INTERFACE_NAME = "name";

    public static boolean isUsePrompt(){
        return true;
    }

}
