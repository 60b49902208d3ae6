/*
 * Specializes PlayProxy so on-demand playback runs through SaasVodPlayWorker and carries an extra
 * user id and token from the play Bundle. createPlayProxyModel supplies a SaasPlayProxyModel,
 * setVodParamer fills it from the Bundle, and startPlayWorker turns it into a Config and starts
 * the worker. saveMediaInfo keeps three values from the returned media info for callers to query.
 * Any model that is not a SaasPlayProxyModel falls back to the parent's behaviour.
 */
package com.letv.controller.saas;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lecloud.dispatcher.play.entity.Config;
import com.lecloud.dispatcher.sass.SaasVodPlayWorker;
import com.lecloud.dispatcher.worker.BaseWorkerRequestUseTime;
import com.lecloud.dispatcher.worker.DispacherCallback;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.js.webview.JavaJsProxy;
import com.letv.controller.PlayContext;
import com.letv.controller.PlayProxy;
import com.letv.controller.model.PlayProxyModel;
import com.letv.universal.iplay.ISplayer;

public class SaasPlayProxy extends PlayProxy {

    /**
     * Bundle keys that setVodParamer reads into the Saas model.
     */
    public static final String SAAS_USERID = "saasuserid";
    public static final String SAAS_UTOKEN = "saasutoken";

    /**
     * These three are copied from MediaInfo in saveMediaInfo and stay zero until media info
     * arrives.
     */
    private int ashowmin;
    private int needbuy;
    private long trylooktime;

    public SaasPlayProxy(ISplayer splayer, PlayContext playContext) {
        super(splayer, playContext);
    }

    @Override
    public PlayProxyModel createPlayProxyModel() {
        // Returning the subclass is what makes startPlayWorker take the Saas branch and lets
        // setVodParamer store the user id and token.
        return new SaasPlayProxyModel();
    }

    @Override
    public BaseWorkerRequestUseTime startPlayWorker(Context appContext, JavaJsProxy jsProxy, PlayProxyModel playProxyModel, DispacherCallback dispacherCallback) {
        BaseWorkerRequestUseTime baseWorker;
        if(playProxyModel instanceof SaasPlayProxyModel){
            SaasPlayProxyModel saasPlayProxyModel = (SaasPlayProxyModel)playProxyModel;
            // The worker gets the application context rather than the context passed in.
            SaasVodPlayWorker vodPlayWorker = new SaasVodPlayWorker(appContext.getApplicationContext(), jsProxy);
            baseWorker = vodPlayWorker;
            Config config = new Config();
            config.setUserUnique(saasPlayProxyModel.getUuid());
            config.setVideoUnique(saasPlayProxyModel.getVuid());
            // The payer name is always the fixed string "0" here, whatever the model holds.
            config.setPayerName("0");
            config.setBusinessline(saasPlayProxyModel.getBusinessline());
            config.setCustomerId(saasPlayProxyModel.getCustomerid());
            config.setUserId(saasPlayProxyModel.getUserId());
            config.setUtoken(saasPlayProxyModel.getUtoken());
            vodPlayWorker.playVideo(config);
            vodPlayWorker.registerCallback(dispacherCallback);
        }else{
            // Other model types get the parent's worker unchanged.
            baseWorker = super.startPlayWorker(appContext,jsProxy,playProxyModel,dispacherCallback);
        }
        return baseWorker;
    }

    @Override
    public void setVodParamer(PlayProxyModel model,Bundle data, PlayContext playContext){
        // Bundle.getString returns null for a missing key, so absent values are stored as null.
        String uuid = data.getString("uuid");
        String vuid = data.getString("vuid");
        model.setUuid(uuid);
        model.setVuid(vuid);
        model.setUserkey(data.getString("userkey"));
        model.setCheckCode(data.getString("checkCode"));
        model.setPlayName(data.getString("playname"));
        String serviceNumber = data.getString("serviceNumber");
        // A missing or empty serviceNumber falls back to "101"; for example "" gives "101" and
        // "205" gives "205".
        model.setBusinessline(TextUtils.isEmpty(serviceNumber)? "101" : data.getString("serviceNumber"));
        model.setCustomerid(data.getString("customerId"));
        // Only the Saas model has fields for the user id and token, so a base model silently drops
        // them.
        if(model instanceof SaasPlayProxyModel){
            ((SaasPlayProxyModel)model).setUserId(data.getString(SAAS_USERID));
            ((SaasPlayProxyModel)model).setUtoken(data.getString(SAAS_UTOKEN));
        }
    }

    @Override
    public void saveMediaInfo(MediaInfo mediaInfo, PlayProxyModel playProxyModel, PlayContext playContext){
        // The parent stores its share of the media info first; this class then keeps the three
        // Saas values.
        super.saveMediaInfo(mediaInfo, playProxyModel, playContext);
        this.ashowmin = mediaInfo.getAshowmin();
        this.needbuy = mediaInfo.getNeedbuy();
        this.trylooktime = mediaInfo.getTrylooktime();
    }

    public int getAshowmin() {
        return ashowmin;
    }

    public void setAshowmin(int ashowmin) {
        this.ashowmin = ashowmin;
    }

    public int getNeedbuy() {
        return needbuy;
    }

    public void setNeedbuy(int needbuy) {
        this.needbuy = needbuy;
    }

    public long getTrylooktime() {
        return trylooktime;
    }

    public void setTrylooktime(long trylooktime) {
        this.trylooktime = trylooktime;
    }
}
