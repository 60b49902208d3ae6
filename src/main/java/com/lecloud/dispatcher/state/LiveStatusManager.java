/*
 * Queries an event live's current status. The activity, live and stream ids go out as GET
 * parameters in one UrlBody. LeJsHttp sends it, and the answer goes through LiveStatusJsonParser
 * and LiveStatusCallbackAdapter to the given LiveStatusCallback.
 */
package com.lecloud.dispatcher.state;

import android.content.Context;

import com.lecloud.entity.LiveStatus;
import com.lecloud.entity.LiveStatusCallback;
import com.lecloud.js.http.LeJsHttp;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播状态查询: asks the live API for an event live's current status.
 */
public class LiveStatusManager {
    private static final String LIVE_STATUS_API = "http://api.vendor.example/rtmp/getActivityLiveStatus";

    /**
     * The suppression covers the typed LeJsHttp built from the adapter and parser.
     */
    @SuppressWarnings("unchecked")
    public static void getActiveLiveStatus(String activityId, String liveId, String streamId,
                                           Context context, JavaJsProxy jsProxy,
                                           LiveStatusCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Each null id is sent as an empty string, so the key is still present. Unlike LiveAuth,
        // no spf is sent.
        params.put("activityId", activityId == null ? "" : activityId);
        params.put("liveId", liveId == null ? "" : liveId);
        params.put("streamId", streamId == null ? "" : streamId);
        params.put("ver", "v4");
        List<UrlBody> urls = new ArrayList<>();
        urls.add(new UrlBody(LIVE_STATUS_API, "GET", params, null, 1, 5000, 1));
        // The live and stream ids go to the parser as well as into the query.
        new LeJsHttp<LiveStatus>(context, "直播状态", jsProxy, urls,
                new LiveStatusCallbackAdapter(callback), new LiveStatusJsonParser(liveId, streamId)).doWork();
    }
}
