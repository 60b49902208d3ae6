/*
 * Hosts a hidden WebView that loads a local JS page and hands script results back to Java through
 * the prompt dialog. init applies the settings, registers the JSBridge interface, installs the
 * inner clients and loads the page. onPageFinished then sets the loaded flag, which JSExecutor
 * polls before it runs any script. A caller registers a JSExecutResult under a key, the executor's
 * script calls prompt with that key as name and the JSON result as default text, and onJsPrompt
 * looks up the key and confirms the value to it.
 */
package com.lecloud.js.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lecloud.js.config.LeConfigSaveHelper;
import com.lecloud.js.config.LeJsUpgradeManager;
import com.lecloud.leutils.LeLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 当前默认使用 prompt 方式与JS交互.
 */
public class CompatibleWebView extends WebView {

    final static String TAG = CompatibleWebView.class.getSimpleName();


    /**
     * Pending results, keyed by the name the script sends in its prompt message. The map is only
     * created in init, so add or remove before init throws NullPointerException.
     */
    Map<String, JSExecutResult> mJSExecutResults;

    /**
     * Set to false only by init and to true only on the first finished page load; JSExecutor polls
     * it from a worker thread.
     */
    boolean loaded;

    /**
     * Time at which init started the page load, cleared to 0 once the first page finishes.
     */
    static long startLoadTime;


    public CompatibleWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CompatibleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompatibleWebView(Context context) {
        super(context);
    }

    /**
     * Must run before any script is executed, since it creates the result map and starts the page
     * load whose completion gates the executor.
     */
    public void init(final JsEventSettingCallback jsEventSettingCallback) {
        loaded = false;
        mJSExecutResults = new HashMap<String, JSExecutResult>();
        settingWebView();
        if (jsEventSettingCallback != null) {
            super.addJavascriptInterface(new JSBridge(jsEventSettingCallback), "JSBridge");
        }
        LeJsUpgradeManager.checkInitlocalJs(getContext());
        String eventHtml = LeConfigSaveHelper.getLocalJsPath(getContext());
        if (eventHtml != null && eventHtml.length() > 0) {
        }
        if (eventHtml!=null && !eventHtml.startsWith("file://")){
            eventHtml="file://"+eventHtml;
        }
        setWebViewClient(new WebViewClient(eventHtml));
        setWebChromeClient(new WebChromeClient(this));
        startLoadTime=System.currentTimeMillis();
        loadUrl(eventHtml);
    }

    /**
     * JavaScript must be enabled here, or no wrapped script and no prompt round trip can run.
     */
    private void settingWebView() {
        WebSettings settings = getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLightTouchEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDomStorageEnabled(true);
    }

    public void addJSExecutResult(JSExecutResult jsExecutResult, String key) {
        mJSExecutResults.put(key, jsExecutResult);
    }

    public void removeJSExecutResult(String key) {
        mJSExecutResults.remove(key);
    }


    /**
     * Only the inner client types are accepted, so onPageFinished always maintains loaded and
     * onJsPrompt always delivers results; any other client throws.
     */
    @Override
    public void setWebViewClient(android.webkit.WebViewClient client) {
        if (client instanceof CompatibleWebView.WebViewClient) {
            super.setWebViewClient(client);
        } else {
            throw new IllegalArgumentException("请使用 CompatibleWebView.WebViewClient");
        }
    }

    @Override
    public void setWebChromeClient(android.webkit.WebChromeClient client) {
        if (client instanceof CompatibleWebView.WebChromeClient) {
            super.setWebChromeClient(client);
        } else {
            throw new IllegalArgumentException("请使用 CompatibleWebView.WebChromeClient");
        }
    }

    class WebViewClient extends android.webkit.WebViewClient {

        String jsUrl;

        public WebViewClient(String jsUrl) {
            this.jsUrl = jsUrl;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only the first finished load counts, so a later load or reload leaves loaded and
            // startLoadTime alone.
            if (!loaded) {
                startLoadTime=0;// 只统计第一次
                loaded = true;
            }
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    static class Message {

        String interfaceName;

        private Message() {
        }

        /**
         * Parses the prompt message, e.g. {'name':'k1'}, and takes its name field as the result
         * key. The default text must also parse as JSON; if either parse fails, the exception is
         * printed, interfaceName stays null and veryfy returns false.
         */
        static Message obtain(String message, String defaultValue) {
            Message jsMessage = new Message();
            try {
                JSONObject jo = new JSONObject(message);
                new JSONObject(defaultValue);// default Value is json
                jsMessage.interfaceName = jo.optString("name");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsMessage;
        }

        boolean veryfy() {
            return interfaceName != null && interfaceName.length() > 0;
        }

        public String toString() {
            return "Message{" + "interfaceName='" + interfaceName + '\'' + '}';
        }

    }

    public class WebChromeClient extends android.webkit.WebChromeClient {

        private CompatibleWebView webView;

        public WebChromeClient(CompatibleWebView webView) {
            super();
            this.webView = webView;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            if (consoleMessage.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                LeLog.ePrint("console",consoleMessage.message());
            } else {
                LeLog.iPrint("console",consoleMessage.message());
            }
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, final String message,
                                  final String defaultValue, JsPromptResult result) {

            boolean handled = false;
            // Every prompt is consumed here because isUsePrompt always returns true. A valid
            // message whose key is no longer in the map, for instance one removed after a timeout,
            // fails inside the try and is only logged.
            if (WebViewConfig.isUsePrompt()) {
                final Message jsMessage = Message.obtain(message,
                        defaultValue);
                if (jsMessage.veryfy()) {
                    try {
                        webView.mJSExecutResults.get(jsMessage.interfaceName).confirm(defaultValue);
                    } catch (Exception e) {
                        LeLog.ePrint(CompatibleWebView.TAG,"执行JAVA Native接口失败" + jsMessage.toString() + " val:" + defaultValue);
                    }
                } else {
                    LeLog.ePrint(CompatibleWebView.TAG, "JS执行错误");
                }
                // Confirming without a value closes the dialog so the waiting script resumes,
                // whether or not delivery succeeded.
                result.confirm();
                handled = true;
            } else {
                handled = super.onJsPrompt(view, url, message, defaultValue, result);
            }
            return handled;
        }

    }

}
