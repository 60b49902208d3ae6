/*
 * Resolves a live stream into a playable URL. playVideo stores the ids and starts authorization
 * through LiveAuth with this worker as callback, and the stream list arrives in onWorkSuccess.
 * There the playable streams are indexed by rate type, mediaInfo is filled and the callback is
 * asked to choose a definition. playVideoByDefinition then looks up that stream's URL and, once
 * the CDE helper is ready, requestDispacher appends the query parameters and asks the CDE helper
 * to fetch the URL. When ActionInfo marks the live as ended, it is treated as on-demand: more
 * streams count as playable and dispatch is skipped.
 */
package com.lecloud.dispatcher.worker;

import android.content.Context;
import android.text.TextUtils;

import com.lecloud.base.net.BaseHttpData;
import com.lecloud.dispatcher.auth.LiveAuth;
import com.lecloud.dispatcher.cde.CDEHelper;
import com.lecloud.dispatcher.cde.NodeCallBack;
import com.lecloud.dispatcher.play.entity.Stream;
import com.lecloud.dispatcher.play.entity.StreamInfoArray;
import com.lecloud.dispatcher.play.parser.NodeParser;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.LiveInfo;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.LeLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;

public class LivePlayWorker extends BasePlayWorker {

    private static final String TAG = "LivePlayWorker";

    /**
     * Passed unchanged to LiveAuth with each authorization.
     */
    protected boolean isLetv = false;
    /**
     * Last seek value. requestDispacher adds a timeshift only for a negative value on HLS, and
     * checkState rewrites the current live time only when it is 0.
     */
    private int seekTime = 0;
    private ActionInfo actionInfo;
    /**
     * The "{???}" placeholder is replaced with the seek time, so -30 gives "&timeshift=-30".
     */
    public static final String TIMESHIFT = "&timeshift={???}";
    /**
     * Appended to every live stream URL; requestDispacher swaps "rtmp" for "hls" when HLS is
     * requested.
     */
    private String PARAMS = "&tag=live&platid=10&splatid=1080&format=1&expect=3&scheme=rtmp&ext=m3u8";

    private StreamInfoArray streamInfoArray;
    /**
     * Playable streams keyed by rate type, filled in onWorkSuccess and read when a definition is
     * chosen.
     */
    private LinkedHashMap<String, Stream> streamMap;
    private String liveId, streamId;
    private String businessline, curstomerId;
    /**
     * True when the ActionInfo entry for liveId reports the live as ended; it is recomputed on
     * every authorization.
     */
    private boolean isLiveToVod;

    public LivePlayWorker(Context context, JavaJsProxy jsProxy, ActionInfo actionInfo) {
        super(context, jsProxy);
        this.actionInfo = actionInfo;
        streamMap = new LinkedHashMap<>();
    }

    /**
     * 发起直播鉴权
     */
    public void playVideo(String liveId, String streamId, boolean isHLS, boolean isLetv, String businessline, String curstomerId) {
        // All of these must be set before startAuth, which reads them.
        this.liveId = liveId;
        this.streamId = streamId;
        this.mIsHLS = isHLS;
        this.isLetv = isLetv;
        this.businessline = businessline;
        this.curstomerId = curstomerId;
        startAuth();
    }

    @Override
    public void startAuth() {
        super.startAuth();

        // Reset first so a flag from a previous live id cannot carry over when this one has no
        // LiveInfo.
        isLiveToVod = false;
        if (null != actionInfo && !TextUtils.isEmpty(liveId)) {
            LiveInfo liveInfo = actionInfo.getLiveInfoById(liveId);
            if (null != liveInfo) {
                isLiveToVod = liveInfo.isEnd();
            }
        }

        LeLog.dPrint(TAG, "点播开始鉴权:liveid:" + liveId + " streamId:" + streamId
                + " isHls:" + mIsHLS + " 是否直播转点播:" + isLiveToVod);
        // Results of any earlier authorization are dropped so that a new stream list is not mixed
        // with old entries.
        streamInfoArray = null;
        streamMap.clear();
        LiveAuth auth = new LiveAuth();
        auth.liveAuth(context, jsProxy, liveId, streamId, mIsHLS, mediaInfo, this, isLetv, businessline, curstomerId);
    }

    /**
     * Keeps the current definition and changes only the seek position.
     */
    public void playBySeekTime(int seekTime) {
        playVideoByDefinition(mDefinition, seekTime);
    }

    @Override
    public void playVideoByDefinition(String mDefinition) {
        playVideoByDefinition(mDefinition, 0);
    }

    @Override
    public void playVideoByDefinition(String mDefinition, int seekTime) {
        // Calls made after destory are ignored.
        if (!isDestoryed()) {
            super.playVideoByDefinition(mDefinition, seekTime);
            // Stored before the lookup so that requestDispacher and checkState can see it.
            this.seekTime = seekTime;
            LeLog.dPrint(TAG, "播放清晰度为：" + mDefinition + "的视频流");
            if (streamMap.containsKey(mDefinition)) {
                String videoUrl = streamMap.get(mDefinition).getStreamUrl();
                if (!TextUtils.isEmpty(videoUrl)) {
                    CDEHelper cdeHelper = CDEHelper.newInstance(context);
                    if (cdeHelper.cdeIsReady()) {
                        // mDefinition changes only on this path; after a 1003 or 1004 error the
                        // previous definition stays current.
                        this.mDefinition = mDefinition;
                        requestDispacher(videoUrl);
                    } else {
                        LeLog.ePrint(TAG, "鉴权成功，没有调用播放，由于CDE未初始化成功");
                        workerCallback.onPlayError(new PlayError(1003, "CDE未初始化成功"));
                    }
                } else {
                    LeLog.ePrint(TAG, "对应的直播码率url为空");
                    workerCallback.onPlayError(new PlayError(1004, "码率对应的播放地址为空"));
                }
            } else {
                LeLog.ePrint(TAG, "非法的直播码率：" + mDefinition);
                workerCallback.onPlayError(new PlayError(1004, "视频没有该码率"));
            }
        }
    }

    /**
     * Parses a yyyyMMddHHmmss string into epoch milliseconds in the default time zone; unparseable
     * text yields 0.
     */
    public long parseTime(String str) {
        SimpleDateFormat simple = new SimpleDateFormat("yyyyMMddHHmmss");
        Date d = null;
        try {
            d = simple.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return d != null ? d.getTime() : 0;
    }

    public String getCurrentStreamId() {
        // Returns "" when no definition has been chosen yet or it is not in streamMap.
        if (mDefinition != null && streamMap.containsKey(mDefinition)) {
            return streamMap.get(mDefinition).getStreamId();
        }
        return "";
    }

    @Override
    public void requestDispacher(String url) {
        super.requestDispacher(url);
        // An ended live goes straight to getUrlSuceeful with the stream URL unchanged, without
        // parameters or CDE dispatch.
        if (isLiveToVod) {
            LeLog.dPrint(TAG, "当前直播已经秒转为点播");
            getUrlSuceeful(url, null);
            return;
        }

        String params = PARAMS;
        if (mIsHLS) {
            params = PARAMS.replace("rtmp", "hls");
        }

        url = url + params;
        // The timeshift applies only to HLS and only for a negative seekTime, so 0 or a positive
        // value plays from the live edge.
        if (mIsHLS) {
            if (seekTime < 0) {
                url += TIMESHIFT.replace("{???}", String.valueOf(seekTime));
            }
        }
        LeLog.dPrint(TAG, "调度地址:" + url);
        // The CDE helper fetches the URL; NodeParser and NodeCallBack receive the response.
        getCdeHelper().getUrl(url, getCurrentJsUUID(), mIsHLS, true, false, liveId, jsProxy, mediaInfo.getUserId(), this, new NodeParser(), new NodeCallBack(this, mediaInfo));
    }

    @Override
    public void onWorkSuccess(Object result, BaseHttpData baseHttpData) {
        if (!isDestoryed()) {
            super.onWorkSuccess(result, baseHttpData);

            requestMeiziDone();

            streamInfoArray = (StreamInfoArray) result;
            String streamInfo = "";
            // In the ended case every stream that has begun is kept; otherwise only streams that
            // are currently playing are kept. The rest are collected into streamInfo for the log.
            // Two streams with the same rate type leave only the later one.
            for (Stream stream : streamInfoArray.getStreams()) {
                if (isLiveToVod && stream.getStreamState() != Stream.STATE_LIVE_NOT_BEGINING) {
                    streamMap.put(stream.getRateType(), stream);
                    videoRateMap.put(stream.getRateType(), stream.getRateName());
                } else if (!isLiveToVod && stream.getStreamState() == Stream.STATE_LIVE_PlAYING) {
                    streamMap.put(stream.getRateType(), stream);
                    videoRateMap.put(stream.getRateType(), stream.getRateName());
                } else {
                    streamInfo += " 直播流信息->  sreamId:" + stream.getStreamId() + " 清晰度:"
                            + stream.getRateName() + " 状态:" + stream.getStreamState();
                }
            }

            // Error 54 gets a specific message only when exactly one stream was returned; with
            // several streams it stays generic.
            if (videoRateMap.isEmpty()) {
                String errorMsg = "没有可以播放的码率";
                if (streamInfoArray.getStreams().size() == 1) {
                    int streamState = streamInfoArray.getStreams().get(0).getStreamState();
                    if (streamState == Stream.STATE_LIVE_END) {
                        errorMsg = "直播已结束";
                    } else if (streamState == Stream.STATE_LIVE_IDIE) {
                        errorMsg = "直播已中断";
                    } else if (streamState == Stream.STATE_LIVE_NOT_BEGINING) {
                        errorMsg = "直播未开始";
                    }
                }
                LeLog.ePrint(TAG, "直播请求媒资完成 " + errorMsg + streamInfo);
                workerCallback.onPlayError(new PlayError(baseHttpData, 54, errorMsg));
            } else {
                boolean isPano = null != actionInfo && actionInfo.isPano();
                // Order matters: the view is prepared, mediaInfo is filled and handed over,
                // success is reported, and only then is the rate map offered. The null definition
                // leaves the choice to the callback.
                workerCallback.prepareVideoView(isPano);
                LeLog.dPrint(TAG, "直播请求媒资完成，通知上层选取一个清晰度播放");

                mediaInfo.setVideoTitle(streamInfoArray.getTitle());
                mediaInfo.setAbTimeShift(streamInfoArray.getAbTimeShift());
                long startTime = 0L;
                try {
                    // A missing or non-numeric begin time falls back to 0 instead of failing the
                    // whole result.
                    startTime = Long.parseLong(streamInfoArray.getLiveBeginTime());
                } catch (Exception e) {
                }
                mediaInfo.setLiveBeginTime(startTime);
                mediaInfo.setServerTime(streamInfoArray.getTimestamp());
                if (actionInfo != null) {
                    mediaInfo.setCoverConfig(actionInfo.getCoverConfig());
                    mediaInfo.setBusinessline(actionInfo.getBusinessline());
                }
                workerCallback.setMediaInfo(mediaInfo);
                workerCallback.onWorkSuccess();
                workerCallback.playByDefinition(videoRateMap, null);
            }
        }
    }

    @Override
    public void onWorkFail(PlayError playError) {
        if (!isDestoryed()) {
            workerCallback.onPlayError(playError);
        }
    }

    @Override
    public void playAdDone() {
        if (!isDestoryed()) {
            super.playAdDone();
            // After the ad, the same rate map is offered again so that playback can start.
            workerCallback.playByDefinition(videoRateMap, null);
        }
    }

    @Override
    public void destory() {
        super.destory();
        if (null != streamMap) {
            streamMap.clear();
        }
    }

    /**
     * Acts only on an interrupted (idle) stream. It sets begin and end times from the stream, and
     * when not seeking it marks time shift and starts the reported live time at the stream's begin
     * time.
     */
    public void checkState(String definition) {
        if (!isDestoryed() && streamMap.containsKey(definition)) {
            Stream currentStream = streamMap.get(definition);
            if (currentStream.getStreamState() == Stream.STATE_LIVE_IDIE) {
                long beginTime = parseTime(currentStream.getStartTime());
                long endTime = parseTime(currentStream.getEndTime());
                if (seekTime == 0) {
                    mediaInfo.setAbTimeShift(1L);
                    mediaInfo.setNotifyCurrentLiveTime(true);
                    mediaInfo.setCurrentLiveTime(beginTime);
                }
                mediaInfo.setLiveBeginTime(beginTime);
                mediaInfo.setLiveEndTime(endTime);
                if (null != actionInfo) {
                    mediaInfo.setCoverConfig(actionInfo.getCoverConfig());
                    mediaInfo.setBusinessline(actionInfo.getBusinessline());
                }
                workerCallback.setMediaInfo(mediaInfo);
                // Cleared right after setMediaInfo so that later reuse of mediaInfo does not
                // repeat the live-time notification.
                mediaInfo.setNotifyCurrentLiveTime(false);
                mediaInfo.setCurrentLiveTime(0L);
            }
        }
    }
}
