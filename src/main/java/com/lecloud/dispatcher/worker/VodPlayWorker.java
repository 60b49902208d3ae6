/*
 * Plays an on-demand video. playVideo packs the ids and keys into a Config and starts
 * authorization, which installs a GPC result callback and sends the GPC request. When that
 * callback reports a timestamp error, it resends the same request. Stream strings passed to
 * requestDispacher are Base64-decoded before the base dispatch, and isDrmVideo checks the store
 * path.
 */
package com.lecloud.dispatcher.worker;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.lecloud.config.LeCloudPlayerConfig;
import com.lecloud.dispatcher.gpc.BaseGpcResultCallback;
import com.lecloud.dispatcher.gpc.BaseVodPlayWorker;
import com.lecloud.dispatcher.gpc.GpcHelper;
import com.lecloud.dispatcher.gpc.GpcResultCallback;
import com.lecloud.dispatcher.play.entity.Config;
import com.lecloud.dispatcher.play.entity.Video;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.LeLog;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

@TargetApi(9)
public class VodPlayWorker extends BaseVodPlayWorker {

    public VodPlayWorker(Context context, JavaJsProxy jsProxy) {
        super(context, jsProxy);
    }

    public void playVideo(String uid, String videoUnique, String userKey, String checkCode, String payName, String businessline, String customerId) {
        mConfig = new Config();
        mConfig.setUserKey(userKey);
        mConfig.setUserUnique(uid);
        mConfig.setVideoUnique(videoUnique);
        mConfig.setCheckCode(checkCode);
        mConfig.setPayerName(payName);
        mConfig.setBusinessline(businessline);
        mConfig.setCustomerId(customerId);
        startAuth();
    }

    @Override
    public void startAuth() {
        super.startAuth();
        // A new callback is built on each authorization; its retry hook resends the request with
        // the same mConfig.
        gpcCallback = new GpcResultCallback(mediaInfo, this, new BaseGpcResultCallback.TimeStampRetry() {
            @Override
            public void onTimeStampRetry() {
                LeLog.dPrint("VodPlayWorker", "[TimeStampErrorRetry]");
                requestGpc();
            }
        });
        requestGpc();
    }

    /**
     * Reads mConfig, which playVideo fills before startAuth.
     */
    final void requestGpc() {
        Map<String, String> infoMap = new HashMap<>();
        infoMap.put("p", mConfig.getBusinessline());
        infoMap.put("playid", "0");
        infoMap.put("pf", "android");
        infoMap.put("spf", LeCloudPlayerConfig.getInstance().getSpf());

        GpcHelper gpcHelper = new GpcHelper();
        gpcHelper.request(context, jsProxy, mConfig, infoMap, gpcCallback);
    }

    @Override
    public void requestDispacher(String stream) {
        // The value arrives Base64-encoded and is decoded as UTF-8 text before being dispatched.
        stream = new String(Base64.decode(stream, Base64.DEFAULT), Charset.forName("UTF-8"));
        super.requestDispacher(stream);
    }

    @Override
    public boolean isDrmVideo(Video video) {
        if (video != null) {
            String path = video.getStorePath();
            // True only when the store path contains "_s."; a null video or empty path yields
            // false.
            return !TextUtils.isEmpty(path) && path.indexOf("_s.") != -1;
        }
        return false;
    }
}
