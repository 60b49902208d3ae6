/*
 * Calls that a play worker's requests make back to it. LiveAuth uses onWorkFail with a PlayError
 * code and message, and onWorkSuccess with the parsed result and the callback that received it.
 */
package com.lecloud.dispatcher.callback.controller;

import android.os.Bundle;

import com.lecloud.base.net.BaseHttpData;
import com.lecloud.entity.event.PlayError;

/**
 * 播放业务回调: what a play worker's requests report back to it.
 */
public interface WorkerListener {

    void onWorkFail(PlayError playError);

    /**
     * The result is untyped, so the receiver must cast it to match the request that sent it.
     */
    void onWorkSuccess(Object result, BaseHttpData httpData);

    void onWorkWarning(int code, String msg);

    void setArkId(String arkId);

    void getUrlSuceeful(String url, Bundle bundle);

    void onStartRequestCdn(String requestUrl);

    void onStartCdeUrl(String cdeUrl);

    void refreshMediaInfo();

    void setCustomerId(String customerId);

    void setBusinessline(String businessline);

    void setDefaultDefinition(String definition);

    void prepareVideoView(boolean pano);
}
