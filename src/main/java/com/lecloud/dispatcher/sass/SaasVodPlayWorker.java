package com.lecloud.dispatcher.sass;

import android.content.Context;

import com.lecloud.dispatcher.play.entity.Config;
import com.lecloud.dispatcher.worker.VodPlayWorker;
import com.lecloud.js.webview.JavaJsProxy;

/**
 * 点播(SaaS): plays a video of a SaaS customer by the whole Config it is given.
 */
public class SaasVodPlayWorker extends VodPlayWorker {

    public SaasVodPlayWorker(Context context, JavaJsProxy jsProxy) {
        super(context, jsProxy);
    }

    public void playVideo(Config config) {
        mConfig = config;
        startAuth();
    }
}
