/*
 * Asks the live API for a live's streams and reports to a WorkerListener. The request parameters
 * go into one UrlBody, and LeJsHttp sends it with a callback and a Gson parser. On success, the
 * title, time shift and server time are copied into the MediaInfo before the worker is told. A
 * failed request reports error 470. An answer that yields no streams reports error 471.
 */
package com.lecloud.dispatcher.auth;

import android.content.Context;

import com.google.gson.Gson;
import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.BaseJsonParser;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.config.LeCloudPlayerConfig;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.play.entity.StreamInfoArray;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.http.LeJsHttp;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;
import com.lecloud.leutils.LeLog;
import com.lecloud.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播鉴权: asks the live API for a live's streams (one per rate) and hands them to the worker,
 * after filling the media info's title and time-shift times.
 */
public class LiveAuth {
    private static final String LIVE_AUTH_API = "http://api.vendor.example/rtmp/getLiveStreams";

    public void liveAuth(Context context, JavaJsProxy jsProxy, String liveId, String streamId,
                         boolean isHLS, final MediaInfo mediaInfo, final WorkerListener listener,
                         boolean isLetv, String businessline, String customerId) {
        // Each null id becomes an empty string, so every key is still sent.
        Map<String, String> params = new HashMap<>();
        params.put("liveId", liveId == null ? "" : liveId);
        params.put("streamId", streamId == null ? "" : streamId);
        // The scheme chooses the stream type: HLS, or RTMP otherwise.
        params.put("scheme", isHLS ? "hls" : "rtmp");
        params.put("p", businessline == null ? "" : businessline);
        params.put("customerId", customerId == null ? "" : customerId);
        params.put("spf", LeCloudPlayerConfig.getInstance().getSpf());
        params.put("ver", "v4");
        List<UrlBody> urls = new ArrayList<>();
        urls.add(new UrlBody(LIVE_AUTH_API, "GET", params, null, 1, 5000, 1));
        new LeJsHttp<>(context, "直播鉴权", jsProxy, urls, new BaseCallback<StreamInfoArray>() {
            @Override
            public void onSuccess(ResultJson<StreamInfoArray> result) {
                StreamInfoArray streams = result == null ? null : result.getData();
                // Parse errors leave the data null rather than failing the request, so bad JSON
                // ends up here as 471, not as 470.
                if (streams == null || streams.getStreams() == null) {
                    listener.onWorkFail(new PlayError(471, "直播鉴权失败"));
                    return;
                }
                // The MediaInfo is filled before onWorkSuccess, so the worker already sees these
                // values. liveBeginTime is not copied.
                mediaInfo.setVideoTitle(streams.getTitle());
                mediaInfo.setAbTimeShift(streams.getAbTimeShift());
                mediaInfo.setServerTime(streams.getTimestamp());
                // The callback itself is passed as the BaseHttpData.
                listener.onWorkSuccess(streams, this);
            }

            @Override
            public void onFail(VolleyError error) {
                LeLog.ePrint("LiveAuth", "live auth failed", error);
                listener.onWorkFail(new PlayError(470, "直播鉴权失败"));
            }
        }, new BaseJsonParser<StreamInfoArray>() {
            @Override
            public ResultJson<StreamInfoArray> parseModel(String json) {
                ResultJson<StreamInfoArray> result = new ResultJson<>();
                try {
                    // Gson returns null for null text. Any exception is logged and leaves the data
                    // null.
                    result.setData(new Gson().fromJson(json, StreamInfoArray.class));
                } catch (Exception e) {
                    LeLog.ePrint("LiveAuth", "parse error", e);
                }
                return result;
            }
        }).doWork();
    }
}
