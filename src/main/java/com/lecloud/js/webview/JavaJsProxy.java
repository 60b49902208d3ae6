/*
 * Lets player code call the page's lecloudMobileSdk.JsBridge.call with an action and parameters
 * through a CompatibleWebView and a JSExecutor. request and response want results, while postEvent
 * does not wait. runJs chooses the path by thread: on a worker thread it blocks in
 * executeOnChildThread and returns the result. On the main thread it queues a JsExecutorTask on
 * the single worker and returns null, and the task posts the callback back to the main thread.
 * destory destroys the view on the main thread and stops the worker.
 */
package com.lecloud.js.webview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lecloud.js.event.SdkPrividerJsContext;
import com.lecloud.js.webview.entity.JavaJsResult;
import com.lecloud.js.webview.entity.JsResponseType;
import com.lecloud.leutils.LeLog;

import java.text.DecimalFormat;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 通过 CompatibleWebView 在单独线程中执行 JS 并返回结果.
 */
public class JavaJsProxy {

    private SdkPrividerJsContext jsContext;
    CompatibleWebView mWebView;
    JSExecutor jsExecutor;

    /**
     * The context object is passed to init as the JS event callback for the JSBridge interface.
     * The WebView starts loading here, and mainHandler is set before anything can post to it.
     */
    public JavaJsProxy(final SdkPrividerJsContext content, Context context) {
        this.jsContext = content;
        mainHandler = new Handler(Looper.getMainLooper());
        mWebView = new CompatibleWebView(context);
        mWebView.init(jsContext);
        jsExecutor = new JSExecutor(mWebView);
        singleThreadService = Executors.newSingleThreadExecutor(new MyThreadFactory());
    }

    public void request(final String tagTodo, JSONObject params, final JSExecutor.JsReturnDataCallback callback) {

        final long currentTimeMillis = System.currentTimeMillis();
        // On a worker thread runJs returns the result directly and ignores the timing wrapper, so
        // syncResult goes straight to the callback. On the main thread syncResult is null, and
        // only the wrapper reports, after logging the elapsed time.
        JavaJsResult syncResult = runJs(makeJs("request", params,true), tagTodo, new JSExecutor.JsReturnDataCallback() {

            @Override
            public void result(JavaJsResult result) {
                double timeSpan = Double.parseDouble(
                        String.valueOf(System.currentTimeMillis() - currentTimeMillis)
                ) / 1000.0;
                String costTime = new DecimalFormat("0.00").format(timeSpan);
                LeLog.dPrint("HttpJsProxy", "请求" + tagTodo + "之前js过滤http耗时:"
                        + costTime + "s");
                if (callback != null) {
                    callback.result(result);
                }
            }
        }, JsResponseType.REQUEST, true);
        if (syncResult != null && callback != null) {
            callback.result(syncResult);
        }

    }

    public JavaJsResult response(final String tagTodo, JSONObject params,
                                 JSExecutor.JsReturnDataCallback callback) {
        final long currentTimeMillis = System.currentTimeMillis();
        // Called on the main thread, this returns null and the result arrives later through
        // callback, so the logged time then covers only the queuing.
        JavaJsResult result = runJs(makeJs("response", params,true), tagTodo, callback, JsResponseType.RESPONSE,
                true);

        double timeSpan = Double.parseDouble(
                String.valueOf(System.currentTimeMillis() - currentTimeMillis)
        ) / 1000.0;
        String costTime = new DecimalFormat("0.00").format(timeSpan);

        LeLog.dPrint("HttpJsProxy", "请求" + tagTodo + "后js过滤结果耗时:"
                + costTime + "s");

        return result;
    }

    public void postEvent(String eventType, Object params , boolean haveParamas) {
        // No result is awaited, so no callback is needed; called from a worker thread this still
        // blocks until the page has loaded.
        runJs(makeJs(eventType, params , haveParamas), null, null, null, false);
    }

    private JavaJsResult runJs(final String script, final String tagTodo,
                               JSExecutor.JsReturnDataCallback callback,
                               final JsResponseType responseType, final boolean needReturnResult) {
        if (mWebView != null) {
            // Blocking is allowed only off the main thread: the script itself is run by the main
            // thread, so a wait there could never receive the prompt.
            if (Looper.myLooper() != Looper.getMainLooper()){
                return new JavaJsResult(jsExecutor.executeOnChildThread(script, tagTodo, needReturnResult), responseType);
            } else {
                try {
                    // After destory has shut the executor down, execute rejects the task and the
                    // empty catch drops it. runJs then returns null and the callback is never
                    // called.
                    singleThreadService.execute(new JsExecutorTask(script, tagTodo, callback,
                            responseType, needReturnResult));
                } catch (Exception e) {
                }
            }
        }
        return null;
    }

    private static final String JS_HOME = "lecloudMobileSdk.JsBridge";

    /**
     * Builds call('action') or call('action',arg). Strings and JSONObjects become single-quoted
     * literals with backslashes and single quotes escaped, so JSON containing b'c is sent as b\'c.
     * Other values, including null, are appended raw, e.g. 5 gives call('seek',5).
     */
    private String makeJs(String action, Object params, boolean haveParams) {
        StringBuilder jsScript=new StringBuilder();
        jsScript.append(JS_HOME).append(".call('").append(action).append("'");
        if(haveParams){
            jsScript.append(",");
            boolean isStringData=params instanceof String || params instanceof JSONObject;
            if(isStringData){
                jsScript.append("'");
                if(params!=null){
                    // 转义后放入单引号字符串
                    jsScript.append(params.toString().replace("\\", "\\\\").replace("'", "\\'"));
                }
                jsScript.append("'");
            }else {
                jsScript.append(params);
            }
        }
        jsScript.append(")");
        return jsScript.toString();
    }

    public SdkPrividerJsContext getSdkPrividerJsContext() {
        return jsContext;
    }

    /**
     * The WebView is destroyed on the main thread via mainHandler; shutDown lets already queued
     * tasks finish but rejects new ones.
     */
    public void destory() {
        try {
            if (mWebView != null) {
                mainHandler.post(new Runnable() {
                    public void run() {
                        if (mWebView != null) {
                            mWebView.loadUrl("");
                            mWebView.destroy();
                            mWebView = null;
                        }
                    }
                });
            }

        } catch (Exception e) {
            LeLog.ePrint(".JavaJsProxy.", "javajsProxy:[destory]\n", e);
        }
        shutDown();
    }

    private void shutDown() {
        try {
            if (singleThreadService != null && !singleThreadService.isShutdown()) {
                singleThreadService.shutdown();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stops the worker as a backstop when destory was never called.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        shutDown();
    }

    // 透析生命周期状态Init、Play、Seek、Pause、Stop

    public static final String TAG = "JavaJsProxy";
    public static final String ACTION_BUFFEREMPTY = "bufferEmpty";
    public static final String ACTION_INIT = "init";
    public static final String ACTION_CONNECT = "connect";
    public static final String ACTION_START = "start";
    public static final String ACTION_BUFFERFULL = "bufferFull";
    public static final String ACTION_PAUSE = "pause";
    public static final String ACTION_RESUME = "resume";
    public static final String ACTION_STOPPLAY = "stopPlay";
    public static final String ACTION_PLAYSTOP = "playStop";
    public static final String ACTION_DEFINITION = "definition";
    public static final String ACTION_SEEK = "seek";
    public static final String ACTION_PLAY = "play";
    public static final String ACTION_ERROR = "error";

    /**
     * One worker, so queued scripts run strictly in submission order.
     */
    private ExecutorService singleThreadService;

    Handler mainHandler;

    /**
     * Runs on the worker thread, where executeOnChildThread may block; a null callback discards
     * the result.
     */
    class JsExecutorTask implements Runnable {

        boolean needReturnResult;

        public JsExecutorTask(String script, String tagTodo,
                              JSExecutor.JsReturnDataCallback callback, JsResponseType responseType,
                              boolean needReturnResult) {
            this.script = script;
            this.tagTodo = tagTodo;
            this.callback = callback;
            this.responseType = responseType;
            this.needReturnResult=needReturnResult;
        }

        String script, tagTodo;
        JSExecutor.JsReturnDataCallback callback;
        JsResponseType responseType;

        @Override
        public void run() {
            final String result = jsExecutor.executeOnChildThread(script,
                    tagTodo,
                    needReturnResult);
            if (this.callback != null) {
                mainHandler.post(new Runnable() {

                    @Override
                    public void run() {
                        callback.result(new JavaJsResult(result,
                                responseType));
                    }
                });
            }
        }
    }

    /**
     * Names threads leja-thread-1, leja-thread-2 and so on; the single-thread executor only needs
     * another one if its worker dies.
     */
    class MyThreadFactory implements ThreadFactory {

        private AtomicInteger threadFactoryId = new AtomicInteger();

        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable);
            thread.setName("leja-thread-" + threadFactoryId.incrementAndGet());
            return thread;
        }
    }

}
