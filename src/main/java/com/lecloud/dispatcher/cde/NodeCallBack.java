/*
 * Takes the dispatch server's node-list response and turns it into either a playable URL or a
 * PlayError for the workerListener. On success, codes 0 and 445 use the first node's location,
 * write the server time into the shared MediaInfo, refresh it, and deliver the URL. Every other
 * code, a missing body or a network failure is mapped to an event number. isNeedRetry reports
 * whether a response warrants another attempt, judged by the same errCode together with whether
 * nodes came back.
 */
package com.lecloud.dispatcher.cde;

import com.lecloud.base.net.BaseNeedRetryCallback;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.play.entity.Node;
import com.lecloud.dispatcher.play.entity.NodeInfoList;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.event.DispatcherEvent;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;
import com.lecloud.volley.AuthFailureError;
import com.lecloud.volley.TimeoutError;
import com.lecloud.volley.VolleyError;

import java.util.List;

public class NodeCallBack extends BaseNeedRetryCallback<NodeInfoList> {

    private static final String TAG = NodeCallBack.class.getSimpleName();

    private WorkerListener workerListener;
    /**
     * This shared MediaInfo gets the server's curtime on a successful response.
     */
    private MediaInfo dispacherResult;

    public NodeCallBack(WorkerListener workerListener, MediaInfo dispacherResult) {
        this.workerListener = workerListener;
        this.dispacherResult = dispacherResult;
    }

    @Override
    public void onSuccess(ResultJson<NodeInfoList> result) {
        // A null result or null data skips to event 473 with an empty-data message.
        if (result != null && result.getData() != null) {
            String errCode = result.getData().getErrCode();
            String errMs = result.getData().getErrMsg();
            int errCodeInt = -1;
            try {
                // A null or non-numeric errCode throws here and is reported as event 473, keeping
                // the raw code.
                errCodeInt = Integer.valueOf(errCode);
            } catch (Exception e) {
                LeLog.ePrint(TAG, "CDN节点请求成功了，但是拿到的erCode不是数字");
                workerListener.onWorkFail(new PlayError(this).setEvent(473)
                        .setErrorCode(errCode).setErrorMs("CDN节点请求成功了，但是拿到的erCode不是数字" + errMs));
                return;
            }
            List<Node> nodelist = result.getData().getNodelist();
            // Only codes 0 and 445 go on to the node check, 444 reports error 105, and any other
            // code reports event 473 with the server's code and message.
            switch (errCodeInt) {
                case 0:
                    break;
                case 445:
                    // 服务器自动降解码率，但是视频是可以播放的
                    LeLog.dPrint(TAG, "服务器自动降解码率，但是视频是可以播放的");
                    break;
                case 444:
                    // CDN过载保护
                    LeLog.ePrint(TAG, "CDN过载保护 ,直播无法播放");
                    workerListener.onWorkFail(new PlayError(105, "点播视频过载保护中,无法播放"));
                    return;
                default:
                    workerListener.onWorkFail(new PlayError(this).setEvent(473)
                            .setErrorCode(errCode).setErrorMs(errMs));
                    return;
            }
            if (nodelist != null && nodelist.size() > 0) {
                // Only the first node's location is used, and any other nodes are ignored.
                String accUrl = nodelist.get(0).getLocation();
                LeLog.dPrint(NodeCallBack.class.getSimpleName(), "url:" + accUrl);
                // The server time is set before refreshMediaInfo, so the refresh runs with the new
                // time already on dispacherResult. The URL is then delivered with a null bundle.
                dispacherResult.setServerTime(result.getData().getCurtime());
                workerListener.refreshMediaInfo();
                workerListener.getUrlSuceeful(accUrl, null);
            } else {
                LeLog.ePrint(TAG, "CDN请求成功了，但是奇怪的是没有拿到播放地址....");
                // A success code with no nodes is still a failure and reports event 473.
                workerListener.onWorkFail(new PlayError(this).setEvent(473)
                        .setErrorCode(errCode).setErrorMs(errMs));
            }
        } else {
            LeLog.ePrint(TAG, "CDN节点请求成功了，但是拿不到任何的结果");
            workerListener
                    .onWorkFail(new PlayError(this).setEvent(473)
                            .setErrorMs("CDN 请求到的数据为空"));
        }

    }

    @Override
    public void onFail(VolleyError error) {
        LeLog.ePrint(TAG, "CDN 请求网络失败:\n" + DispatcherEvent.parseVolleyError(error), error);
        // The default is 470, which becomes 471 for a TimeoutError or 472 for an AuthFailureError.
        // For example, a request that times out reports event 471 with the HTTP code taken from
        // the error.
        int event = 470;
        if (error instanceof TimeoutError) {
            event = 471;
        } else if (error instanceof AuthFailureError) {
            event = 472;
        }
        PlayError playError = new PlayError(this);
        playError.setEvent(event);
        playError.setHttpCode(error);
        workerListener.onWorkFail(playError);
    }

    @Override
    public boolean isNeedRetry(ResultJson<NodeInfoList> result) {
        // 444 不重试，其余情况在节点为空时重试
        boolean isRetry = false;
        // A missing result keeps "-1", which falls to the default branch below.
        String code = "-1";
        if (result != null && result.getData() != null) {
            code = result.getData().getErrCode();
        }
        int errorCode = -1;
        try {
            errorCode = Integer.valueOf(code);
        } catch (Exception e) {
            errorCode = -1;
        }
        LeLog.dPrint(TAG, "CDN 请求errCode值是:" + code);
        switch (errorCode) {
            case 444:
                break;
            default:
                // For example, errCode "0" with no nodes returns true, a null result returns true,
                // and "444" returns false even with no nodes.
                isRetry = !isNotEmpty(result);
                break;
        }
        return isRetry;
    }

    private boolean isNotEmpty(ResultJson<NodeInfoList> result) {
        // True only when the node list exists and holds at least one node.
        if (null != result && null != result.getData() && null != result.getData().getNodelist() && result.getData()
                .getNodelist().size() > 0) {
            return true;
        }
        return false;
    }
}
