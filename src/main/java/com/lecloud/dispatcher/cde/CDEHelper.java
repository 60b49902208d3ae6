/*
 * Keeps one shared helper around the CmfHelper instance, which it sets up by calling
 * CmfHelper.init with the parameters from CDEParamsUtils and then starting the instance. getUrl
 * picks one of two routes. A live stream that is not already LinkShell gets its URL encrypted
 * through getLinkShellUrl, and the result plus the live parameters is sent as a GET request
 * through LeJsHttp, with the response going to the caller's callback. Every other URL gets the
 * live or vod parameters appended and goes straight to workerListener.getUrlSuceeful. destroyCde
 * clears both the instance and the singleton, so the next newInstance runs setup again.
 */
package com.lecloud.dispatcher.cde;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.play.entity.NodeInfoList;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.http.LeJsHttp;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;
import com.lecloud.leutils.LeLog;
import com.lecloud.test.usetime.UseTimeResult;
import com.letvcloud.cmf.CmfHelper;
import com.letvcloud.cmf.CmfHelper.OnServerConnectionListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CDEHelper {

    public static final String TAG = CDEHelper.class.getSimpleName();

    /**
     * Set only in newInstance and cleared only in destroyCde.
     */
    private static CDEHelper mCDEHelper = null;

    private final Context mContext;

    private CmfHelper cmfCde;

    private CDEHelper(Context context) {
        // mContext is assigned before init runs because init passes the field, not its parameter,
        // to CmfHelper.init.
        mContext = context;
        // init() 和 startCde() 对 cmfCde 单例做了一些准备事项
        init(context);
        // Runs after init so that CmfHelper.getInstance is called only after CmfHelper.init has
        // its parameters.
        startCde();
    }

    /**
     * Double-checked creation keeps the context from the first call, and later calls ignore their
     * context argument.
     */
    public static CDEHelper newInstance(Context context) {
        if (mCDEHelper == null) {
            synchronized (CDEHelper.class) {
                if (mCDEHelper == null) {
                    mCDEHelper = new CDEHelper(context);
                }
            }
        }
        return mCDEHelper;
    }

    /**
     * stop cde only
     */
    public void stopCde() {
        if (cmfCde != null) {
            // stop(false) leaves cmfCde and the singleton in place, so cdeIsReady and
            // getLinkShellUrl keep asking the same instance.
            cmfCde.stop(false);
        }
    }

    public void destroyCde() {
        if (cmfCde != null) {
            cmfCde.stop(true);
        }
        cmfCde = null;

        // With the singleton cleared, the next newInstance builds a new helper and repeats init
        // and startCde.
        mCDEHelper = null;
    }

    private void init(Context context) {
        // 初始化CDE
        LeLog.d(TAG, "cde init()");
        CmfHelper.init(mContext, CDEParamsUtils.genCdeInitParams());
    }

    private void startCde() {
        LeLog.d(TAG, "startCde");
        cmfCde = CmfHelper.getInstance();

        // Both callbacks only log, and nothing in this class waits on them.
        cmfCde.setOnServerConnectionListener(new OnServerConnectionListener() {
            @Override
            public void onServerDisconnected(int code) {
                LeLog.d(TAG, "onCreate. service disconnected. arg0:" + code);
                LeLog.d(TAG, "onServiceConnected");
            }

            @Override
            public void onServerConnected(boolean cdeReady, boolean linkShellReady) {
                LeLog.d(TAG, "onCreate. service connected. CDE is ready: " + cdeReady + ", LinkShell is ready: " + linkShellReady);
                LeLog.d(TAG, "onServiceDisconnected");
            }
        });
        cmfCde.start();
        LeLog.dPrint(TAG, "[startCde]");
    }

    /**
     * 获取cde 当前版本号
     */
    public String getCDEVersion() {
        return cmfCde.getCdeVersion();
    }

    /**
     * Returns "" for an empty input and null when the service is not ready. Otherwise it returns
     * the encrypted URL with isInit set to false, timed under the tag "linkShell".
     */
    public String getLinkShellUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String linkUrl = null;
        if (cdeIsReady()) {
            if (cmfCde != null) {
                UseTimeResult.startByTag("linkShell");
                // isInit ：是否第一次进行linkShell加密
                // 值为：ture 或者 false；
                // ---（1）获取解码之前、启动阶段的本机测速 填ture  <---- 对应用层boolean isFirst=true;
                // ---（2）视频调度过程进行视频地址加密，填false <---- 对应应用层boolean isFirst=false;
                linkUrl = cmfCde.getLinkShellUrl(url, false);
                UseTimeResult.endByTag("linkShell");
            }
        }
        return linkUrl;

    }

    public void getUrl(String url, String timestamp, boolean isLinkShell, boolean isLive, boolean isPlayback,
                       String ap, JavaJsProxy webViewProxy, String uuid, WorkerListener workerListener,
                       BaseJsonParser mParser, BaseCallback callback) {

        final String originalUrl = url;
        final String params;
        if (isLive && !isLinkShell) {
            String callBcloudUrl = getLinkShellUrl(originalUrl);
            LeLog.dPrint(TAG, "Linkshell_url:" + callBcloudUrl + "linkshell status:" + cmfCde.linkShellReady());
            // A null or empty encrypted URL reports error 104, and no request is sent.
            if (TextUtils.isEmpty(callBcloudUrl)) {
                workerListener.onWorkFail(new PlayError(104, "LinkShell加密失败"));
            } else {
                //linkShell加密后的调度 需要重新加一个&
                params = callBcloudUrl + "&" + CDEParamsUtils.genLiveParams(ap, uuid, timestamp);
                loadUrlFromCdn(params, webViewProxy, mParser, callback);
            }
        } else {
            if (isLive) {
                params = CDEParamsUtils.genLiveParams(ap, uuid, timestamp);
            } else {
                params = CDEParamsUtils.genVodParams(ap, uuid, timestamp);
            }
            // No network call happens on this path, because the caller receives the finished URL
            // at once.
            final String url0 = originalUrl + "&" + params;
            Bundle bundle = new Bundle();
            bundle.putBoolean("useCde", true);
            // The bundle carries other=direct=0 only for a live stream that is already LinkShell,
            // and a vod stream never gets it.
            if (isLinkShell && isLive) {
                bundle.putString("other", "direct=0");
            }
            workerListener.getUrlSuceeful(url0, bundle);
        }
    }

    private void loadUrlFromCdn(String params, JavaJsProxy webViewProxy, BaseJsonParser mParser, BaseCallback callback) {
        LeLog.dPrint(TAG, "linkshell加密后的调度地址" + params);
        LeLog.dPrint(TAG, "访问网络 得到真实的播放地址");

        LeLog.dPrint(TAG, "开始访问调度服务器");
        UrlBody urlbody;
        List<UrlBody> list = new ArrayList<UrlBody>();
        // 添加调度服务器的get请求参数
        Map<String, String> variables = LeJsHttp.getVariables(params);
        // The parameter string is split into its host and its GET variables, and the response is
        // parsed by mParser and handed to callback.
        String path = LeJsHttp.getAPIHost(params);
        urlbody = new UrlBody(path, "GET", variables, null, 1, 5000, 1);
        list.add(urlbody);
        LeJsHttp<NodeInfoList> http = new LeJsHttp<NodeInfoList>(mContext, "调度", webViewProxy, list, callback, mParser);
        http.doWork();
    }

    public void stopCdePlay(String url) {
        if (cmfCde != null) {
            cmfCde.stop(false);
        }
    }

    public boolean cdeIsReady() {
        // Returns false when cmfCde is null, as it is after destroyCde.
        return cmfCde != null ? cmfCde.cdeReady() : false;
    }

}
