/*
 * Builds and sends per-playback tracking events. The constructor makes a uaid and a ui once.
 * setVideoUnique and then newVideoPlayInfo must be called before sendVideoTracker, which otherwise
 * only logs and returns. Each send updates the shared uk record with the action and two numbers,
 * builds a URL with uj.a and passes it to uj.b on a new thread, logging the outcome.
 */
package com.letv.controller.tracker;

import android.content.Context;
import android.util.Log;

import me.cylavio.android.ui;
import me.cylavio.android.uj;
import me.cylavio.android.uk;

public class IRTracker {
    private static final String TAG = "IRTracker";
    final Context mContext;
    private final String mUaid;
    /**
     * Read only in newVideoPlayInfo, so changing it later does not affect a record that already
     * exists.
     */
    private String mVideoUnique;

    private uk mVideoPlayInfo;
    private ui irVideo;

    public IRTracker(Context context) {
        mContext = context;
        mUaid = ui.a();

        irVideo = new ui(mContext);
        irVideo.a(mUaid);
    }

    /**
     * 视频播放唯一标识
     * @param videoUnique
     */
    public void setVideoUnique(String videoUnique){
        mVideoUnique = videoUnique;
    }

    /**
     * 记录一次播放记录
     * @return
     */
    public uk newVideoPlayInfo() {
        // Replaces any earlier record; every later send updates this new one.
        mVideoPlayInfo = new uk();

        mVideoPlayInfo.b(mVideoUnique);
        mVideoPlayInfo.a(irVideo.b());
        mVideoPlayInfo.c("letv");
        mVideoPlayInfo.d("init");
        return mVideoPlayInfo;
    }

    public static final String PLAY = "play";
    public static final String END = "end";
    public static final String PAUSE = "pause";
    public static final String INIT = "init";
    /**
     * 发送事件
     * @param action play pause end
     * @param arg1
     * @param arg2
     */
    public void sendVideoTracker(String action,long arg1,long arg2) {
        // Stays null until newVideoPlayInfo has run.
        if (mVideoPlayInfo == null) {
            Log.d(TAG, "VideoPlayInfo is null");
            return;
        }

        try {
            // END selects B-0-0; every other action, including pause and init, keeps A-0-0, so the
            // PLAY branch changes nothing.
            String trackerCode = "A-0-0";
            mVideoPlayInfo.d(action);
            mVideoPlayInfo.a(arg1);
            mVideoPlayInfo.b(arg2);

            // A null action makes equals throw here; the catch below logs it and nothing is sent.
            if (action.equals(END)) {
                trackerCode = "B-0-0";
            } else if (action.equals(PLAY)) {
                trackerCode = "A-0-0";
            }

            final String urlString = uj.a(mContext, mVideoPlayInfo, trackerCode);
            // Each event starts its own thread, so calls return at once and sends may finish in
            // any order.
            Thread thread = new Thread() {
                public void run() {
                    Log.d(TAG, "videoTracker request url:"+urlString);
                    // A result of 0 is logged as Fail; any other value is logged as Success.
                    if (uj.b(mContext,urlString) == 0) {
                        Log.d(TAG, "sendVideoTracker action:" + action + ",Fail");
                    } else {
                        Log.d(TAG, "sendVideoTracker action:" + action + ",Success");
                    }
                }
            };

            thread.start();
        } catch (Exception e) {
            Log.e(TAG, "sendVideoTracker Exception", e);
        }
    }
}
