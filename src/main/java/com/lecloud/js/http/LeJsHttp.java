/*
 * Sends one HTTP request across an ordered list of UrlBody servers, retrying each one and then
 * falling back to the next. A JS proxy may replace the server list before sending and may filter
 * or reject the response afterward. doWork, with or without the proxy, leads to volley(), which
 * submits a Volley request wired to the private mLocalParser and mLocalCallback. The parser runs
 * the JS filter and then the caller's parser. On failure the callback uses checkRequestQueen and
 * retryDelay to choose between another attempt and reporting failure. retryServers, urlBodyIndex,
 * each UrlBody's retry counter, jsType, requestUrl and responseBody are shared mutable state read
 * and written across these callbacks.
 */
package com.lecloud.js.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.BaseRequest;
import com.lecloud.base.net.BaseRequestBuilder;
import com.lecloud.base.net.VolleyExecutor;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.js.webview.JSExecutor.JsReturnDataCallback;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.JavaJsResult;
import com.lecloud.js.webview.entity.UrlBody;
import com.lecloud.leutils.LeLog;
import com.lecloud.leutils.NetworkUtils;
import com.lecloud.test.usetime.UseTimeResult;
import com.lecloud.volley.VolleyError;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http请求
 *
 * @param <T> http模块处理后的最后的对象
 */
public class LeJsHttp<T> {
    public static final String METHOD_POST = "POST";
    public static final String METHOD_GET = "GET";
    private final static String TAG = "LeJsHttp";
    private Context context;
    BaseCallback<T> callback;
    BaseJsonParser<T> parser;
    JavaJsProxy jsProxy;
    /**
     * Ordered fallback servers indexed by urlBodyIndex; the JS proxy's urlList replaces it when
     * the proxy answers successfully.
     */
    List<UrlBody> retryServers;
    // 最后成功获取到结果的请求地址来源
    String requestUrl;
    // 最后成功获取到结果的请求包体
    String responseBody;
    // 当前UrlBody的下标
    private int urlBodyIndex = 0;

    /**
     * A non-null value turns on JS filtering of the response in mLocalParser.
     */
    String jsType;
    /**
     * 标识这个http请求，方便调试
     */
    String tagTodo;

    /**
     * Http请求
     *
     * @param context        上下文
     * @param tag            标识这个http请求，方便调试
     * @param proxy          对javajs的代理
     * @param listUrl        包含的业务服务器列表
     * @param outCallback    回调
     * @param outJsonParser  需要创建的对象的解析器
     */
    public LeJsHttp(Context context, String tag, JavaJsProxy proxy, List<UrlBody> listUrl,
                    BaseCallback<T> outCallback, BaseJsonParser<T> outJsonParser) {
        this.context = context;
        // The list reference is kept as given, and checkRequestQueen later advances the retry
        // counters on its UrlBody items.
        this.retryServers = listUrl;
        this.callback = outCallback;
        this.parser = outJsonParser;// 上层传入的json解析器
        this.jsProxy = proxy;
        tagTodo = tag;
    }

    /**
     * 将Map转为Json
     *
     * @param map HashMap
     * @return Json对象
     */
    public static JSONObject MapToJson(Map<String, String> map) {
        // Entries with a null or empty value are dropped, and a null map gives an empty object.
        // For example, {a="1", b=""} becomes {"a":"1"}.
        JSONObject jb = new JSONObject();
        if (map != null) {
            Iterator<Entry<String, String>> iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
                        .next();
                try {
                    String val = entry.getValue();
                    if (!TextUtils.isEmpty(val)) {
                        jb.put(entry.getKey(), val);
                    } else {
                        LeLog.d(TAG, "build http parameter val is empty then delete key");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return jb;
    }

    /**
     * 将Url的参数按照"&"分割，然后放入Map里面
     *
     * @param url 请求的字符串
     * @return 参数
     */
    public static Map<String, String> getVariables(String url) {
        Map<String, String> variables = new HashMap<String, String>();
        try {
            String paramers = url.substring(url.indexOf("?") + 1, url.length());
            String[] paramArray = paramers.split("&");
            for (String s : paramArray) {
                try {
                    variables.put(s.substring(0, s.indexOf("=")), s.substring(s.indexOf("=") + 1, s.length()));
                } catch (Exception e) {
                    LeLog.ePrint(TAG, "[getVariables] error:" + s, e);
                }
            }
        } catch (Exception e) {

        }
        return variables;
    }

    /**
     * 根据URL，获取请求API的主机
     *
     * @param url 请求的URL
     * @return 截取的API主机
     */
    public static String getAPIHost(String url) {
        return url.indexOf("?") == -1 ? url : url.substring(0, url.indexOf("?"));
    }

    /**
     * 执行任务
     */
    public void doWork() {
        if (this.jsProxy != null) {
            // Reads index 0 outside the try block, so retryServers must hold at least one UrlBody
            // before doWork is called.
            UrlBody ubTemp = retryServers.get(0);

            JSONObject args = new JSONObject();
            try {
                //格式:{"url":"url","method":"method","variables":{"var1":value1,"var2","value2"},"header":{"head1":value1,"head2","value2"}}
                UseTimeResult.startByTag("http发起前，js等待过滤耗时");
                args.put("url", ubTemp.getUrl());
                args.put("method", ubTemp.getStrMethod());
                args.put("variables", MapToJson(ubTemp.getVariables()));
                args.put("header", MapToJson(ubTemp.getHeader()));
                // The callback reaches volley() in both branches, so the request still goes out
                // when the JS side fails. In that case the original server list is used.
                this.jsProxy.request(tagTodo, args, new JsReturnDataCallback() {

                    @Override
                    public void result(JavaJsResult result) {
                        if (result != null && result.isOk() && result.isAvaliable()) {
                            retryServers = result.getJsResponse().urlList;
                            if (parser != null) {
                                // jsType is recorded only when a caller parser exists, so JS
                                // response filtering happens only for parsed requests.
                                jsType = result.getJsResponse().type;
                            }
                        } else {
                            String msg = null;
                            if (result != null) {
                                msg = tagTodo + result.getErrorMsg() + "改用本地默认的http";
                            } else {
                                msg = tagTodo + "改用本地默认的http";
                            }
                            LeLog.ePrint(TAG, msg);
                        }
                        UseTimeResult.endByTag("http发起前，js等待过滤耗时");
                        volley();
                    }
                });
            } catch (Exception e) {
                LeLog.ePrint(TAG, "dowork use default http", e);
                // A failure while building args skips the proxy and sends straight to the original
                // list.
                volley();
            }


        } else {
            volley();
        }
    }

    /**
     * Valid only while urlBodyIndex < retryServers.size(). checkRequestQueen advances the index
     * only while a further entry exists.
     */
    final UrlBody getCurrentUrlBody() {
        return this.retryServers.get(this.urlBodyIndex);
    }

    /**
     * volley模块发起网络请求
     */
    final void volley() {
        try {
            UrlBody urlBody = this.getCurrentUrlBody();
            BaseRequestBuilder builder = new BaseRequestBuilder();
            // The request carries the local parser and callback, not the caller's ones, so that
            // retries and JS filtering can happen before the caller is told anything.
            builder.setMethod(urlBody.getMethod()).setDataParser(mLocalParser)
                    .setConnectTimeout(5000).setReadTimeout(8000)
                    .setCallback(this.mLocalCallback)
                    .setUrl(urlBody.getUrl());

            if (urlBody.getVariables() != null && urlBody.getVariables().size() > 0) {
                // 0 为GET请求，参数拼在url上；其他方法放入请求体
                if (urlBody.getMethod() == 0) {
                    builder.setParameters(urlBody.getVariables());
                } else {
                    builder.setBody(urlBody.getPostBody());
                }
            }
            if (urlBody.getHeader() != null) {
                Iterator<Entry<String, String>> iter = urlBody.getHeader().entrySet().iterator();
                while (iter.hasNext()) {
                    Map.Entry<String, String> entry = (Map.Entry<String, String>) iter
                            .next();
                    builder.addHeader(entry.getKey(), entry.getValue());
                }
            }
            BaseRequest parshRequest = builder.build();
            VolleyExecutor.getInstance(context).submit(parshRequest);

            // The address is recorded for the success callback. responseBody is cleared so an
            // earlier attempt's body is not reported, and mLocalParser fills it in later.
            this.requestUrl = parshRequest.getUrl();
            this.responseBody = "";
        } catch (Exception e) {
            String msg = tagTodo + "le js http run error!";
            LeLog.ePrint(TAG, msg, e);
            VolleyError error = new VolleyError(msg, e);
            // A failure to build or submit goes through the same onFail path, so it counts as an
            // attempt and may be retried.
            this.mLocalCallback.onFail(error);
        }
    }

    /**
     * http请求retry时，延迟
     */
    final void retryDelay() {
        // The delay is read after checkRequestQueen may have moved to the next server, so it is
        // the retry time of the server about to be tried. The delayed run happens on the main
        // looper.
        UrlBody urlBody = getCurrentUrlBody();
        // 延迟后，重新发起http请求
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                volley();
            }
        }, urlBody.getRetryTime());
    }

    /**
     * 直接失败
     *
     * @param error
     */
    final void notifyOnFail(VolleyError error) {
        if (callback != null) {
            callback.onFail(error);
        }
    }

    /**
     * retry所有的请求队列，对外回调
     *
     * @return true, 还有请求队列可以执行，这时需要执行下个请求;
     * false: 所有请求队列都已经执行完毕，应该执行失败流程了;
     */
    final boolean checkRequestQueen() {
        // Trace with two servers, retryNum 2 each, and counters starting at 0. Fail 1 sets server
        // 0 to 1 < 2 and returns true. Fail 2 sets it to 2 and moves to server 1. Fail 3 sets
        // server 1 to 1. Fail 4 sets it to 2 with no further server and returns false. That makes
        // four attempts in total.
        boolean next = true;
        UrlBody urlBody = this.getCurrentUrlBody(); // 当前请求块

        urlBody.setCurrentRetryIndex(urlBody.getCurrentRetryIndex() + 1);
        if (urlBody.getCurrentRetryIndex() >= urlBody.getRetryNum()) {
            // 当前请求块已处理完

            if (this.urlBodyIndex < (this.retryServers.size() - 1)) {
                //还有其他备用IP,改变索引，继续执行
                this.urlBodyIndex = this.urlBodyIndex + 1;
            } else {
                //没有其他备用IP了
                next = false;
            }
        }
        return next;
    }

    /**
     * http请求的内部回调：失败时根据状态码和剩余请求队列决定重试还是对外回调失败，
     * 成功时把结果转交给外部回调
     */
    private BaseCallback<T> mLocalCallback = new BaseCallback<T>() {

        @Override
        public void onFail(VolleyError error) {
            // With the network down there is no retry, and failure is reported at once.
            if (NetworkUtils.isNetworkAvailable()) {
                String tips = "网络请求失败" + getCurrentUrlBody().getUrl() + "\n"
                        + LeLog.getStackTraceString(error);
                LeLog.ePrint(TAG, tips);
                try {
                    if (error.networkResponse != null) {
                        int errorCode = error.networkResponse.statusCode;
                        // These status codes end retrying straight away.
                        if (errorCode == 302 || errorCode == 304 || errorCode == 400 || errorCode == 401) {// 暂时认为的客户端返回的是错误的表示,停止retry的
                            notifyOnFail(error);
                        } else {
                            if (checkRequestQueen()) {
                                LeLog.dPrint(TAG, "http request onFail, next is retry");
                                retryDelay();
                            } else {
                                notifyOnFail(error);
                            }
                        }
                    } else {
                        // A missing networkResponse, such as a timeout or connection error, takes
                        // the retry path.
                        if (checkRequestQueen()) {
                            LeLog.dPrint(TAG, "http request onFail, next is retry");
                            retryDelay();
                        } else {
                            notifyOnFail(error);
                        }
                    }
                } catch (Exception e) {
                    // An exception while scheduling, for example an out-of-range server index,
                    // reports failure instead of retrying.
                    LeLog.e(TAG, "schdule urlbody error", e);
                    notifyOnFail(error);
                }
            } else {
                String classname = TAG;
                String tips = "因为网络已断开，请求失败";
                LeLog.ePrint(classname, tips);
                notifyOnFail(error);
            }
        }

        @Override
        public void onSuccess(ResultJson model) {
            // A null model, which mLocalParser returns when it has scheduled a JS-requested retry,
            // is not passed on, so the caller hears only from the later attempt.
            if (model != null && LeJsHttp.this.callback != null) {
                LeJsHttp.this.callback.setUrl(requestUrl);
                LeJsHttp.this.callback.setBody(responseBody);
                LeJsHttp.this.callback.onSuccess(model);
            }
        }
    };

    /**
     * http 返回后，转入到这个方法进行处理，首先回去http response的数据，也就是必须应该是一个
     * 可以解析的json
     */
    private BaseJsonParser<T> mLocalParser = new BaseJsonParser<T>() {

        @Override
        public ResultJson parseModel(String response) {

            ResultJson<T> model = null;
            if (parser != null) {
                UseTimeResult.startByTag("解析数据:" + tagTodo + ":");
            }
            //走js过滤
            if (jsType != null) {
                try {
                    UseTimeResult.startByTag("js过滤服务器返回数据耗时");
                    JSONObject jsData = new JSONObject();
                    jsData.put("type", jsType);
                    jsData.put("data", new JSONObject(response));
                    jsData.put("error", "");
                    JavaJsResult result = jsProxy.response(tagTodo, jsData, null);
                    UseTimeResult.endByTag("js过滤服务器返回数据耗时");
                    if (result != null && (result == null || result.isAvaliable())) {
                        // A retry happens only when the JS side asks for it and the server queue
                        // still has attempts left. Otherwise the JS-returned data is parsed as
                        // usual.
                        if (result.getJsResponse().needRetry() && checkRequestQueen()) {
                            LeLog.dPrint(TAG, "[" + tagTodo + "] js解析数据后，通知客户端重新请求");
                            retryDelay(); //需要重试
                            return model;
                        }
                        LeLog.dPrint(TAG, "[" + tagTodo + "] js解析数据之前的数据:" + response);
                        response = result.getJsResponse().getData();
                        LeLog.dPrint(TAG, "[" + tagTodo + "] js解析数据:" + response);
                    } else {
                        LeLog.ePrint(TAG, "[" + tagTodo + "]js 过滤http结果失败 \njson:" + response);
                    }
                } catch (Exception e) {
                    UseTimeResult.endByTag("js过滤服务器返回数据耗时");
                    LeLog.ePrint(TAG, "[" + tagTodo + "]js 过滤http结果异常 \njson:" + response, e);
                }
            }
            // Holds the final, possibly JS-rewritten text that onSuccess hands to the caller.
            responseBody = response;

            if (parser != null) {
                long t1 = System.currentTimeMillis();
                parser.setUrl(requestUrl);
                parser.setBody(responseBody);
                model = parser.parseModel(response);
                // Elapsed milliseconds are shown as seconds with two decimals. For example, 1234
                // ms becomes "1.23".
                double x = Double.parseDouble(String.valueOf(System.currentTimeMillis() - t1)) / 1000;
                DecimalFormat formatter = new DecimalFormat("0.00");
                String result = formatter.format(x);
                LeLog.dPrint(TAG, "解析请求" + tagTodo + "后得到的数据耗时:" + result + "s");
                if (parser != null) {
                    UseTimeResult.endByTag("解析数据:" + tagTodo + ":");
                }
            } else {
                // Without a caller parser an empty ResultJson is returned, so onSuccess still
                // reaches the caller.
                model = new ResultJson<>();
            }


            return model;
        }
    };
}
