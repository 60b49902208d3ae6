/*
 * Drives vod playback after GPC authentication. onWorkSuccess receives the vtype-to-Video map and
 * fills videoRateMap. It then publishes the media info and calls requestAd, and either the ad
 * result or the absence of ads ends in workerCallback.playByDefinition. playVideoByDefinition
 * checks the definition and CDE readiness, and requestDispacher hands the URL to the CDE helper.
 * Most entry points return early once the worker is destroyed.
 */
package com.lecloud.dispatcher.gpc;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lecloud.ad.AdCallBack;
import com.lecloud.ad.AdPlayInfo;
import com.lecloud.ad.types.BaseAdElement;
import com.lecloud.ad.types.BaseAdReqParam;
import com.lecloud.ad.types.IPlayerStatus;
import com.lecloud.base.net.BaseHttpData;
import com.lecloud.dispatcher.cde.CDEHelper;
import com.lecloud.dispatcher.cde.NodeCallBack;
import com.lecloud.dispatcher.play.entity.Config;
import com.lecloud.dispatcher.play.entity.Video;
import com.lecloud.dispatcher.play.parser.NodeParser;
import com.lecloud.dispatcher.worker.BasePlayWorker;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.DataUtils;
import com.lecloud.leutils.LeLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseVodPlayWorker  extends BasePlayWorker {

	protected static final String TAG = "VodPlayWorker";

	public BaseGpcResultCallback gpcCallback;
	public Config mConfig;
	/**
	 * Keys are the vtype values produced by gpcParseJson, and the values carry each quality's main
	 * URL.
	 */
	public LinkedHashMap<String, Video> videoMap;

	protected String businessline;
	protected String customerId;

	public BaseVodPlayWorker(Context context, JavaJsProxy jsProxy) {
		super(context, jsProxy);
	}


	@Override
	public void startAuth() {
		super.startAuth();
		// mConfig must be set before startAuth runs, since it is dereferenced here. A blank
		// business line is ignored by the setter, so an earlier value is kept.
		setBusinessline(mConfig.getBusinessline());
		stopVideo();
		LeLog.dPrint(TAG, "开始鉴权...uu:" + mConfig.getUserUnique() + " vu:" + mConfig.getVideoUnique());
	}




	private void startToPlay() {
		playVideoByDefinition(mDefinition);
	}


	@Override
	public void playVideoByDefinition(String definition) {
		if (isDestoryed()) return;
		super.playVideoByDefinition(definition);
		Log.d(TAG, "[playVideoByDefinition]");
		// The definition must be a key of videoMap, that is a vtype from the GPC parse; otherwise
		// error 1004 is reported.
		if (videoMap == null || !videoMap.containsKey(definition)) {
			LeLog.ePrint(TAG, "非法的码率:" + definition);
			workerCallback.onPlayError(new PlayError(1004, "视频没有该码率"));
			return;
		}
		String mainUrl = videoMap.get(definition).getMain_url();//取得url
		if (!TextUtils.isEmpty(mainUrl)) {
			// mDefinition is updated only when the request actually proceeds, so a failed switch
			// leaves the previous definition in place.
			if (CDEHelper.newInstance(context).cdeIsReady()) {//如果cde已经初始化好了
				this.mDefinition = definition;
				requestDispacher(mainUrl);
			} else {
				LeLog.ePrint(TAG, "鉴权成功，没有调用播放，由于CDE还未或未初始化成功");
				workerCallback.onPlayError(new PlayError(1003, "CDE未初始化成功"));
			}
		} else {
			LeLog.ePrint(TAG, "当前码率对应的url为空 码率id:" + definition);
			workerCallback.onPlayError(new PlayError(1004, "码率对应的播放地址为空"));
		}
	}

	/***
	 * 请求调度
	 */
	@Override
	public void requestDispacher(String playUrl) {
		super.requestDispacher(playUrl);
		playUrl += "&format=2&expect=3";
		LeLog.dPrint(TAG, "调度地址:" + playUrl);
		// The DRM check looks up videoMap by mDefinition, which playVideoByDefinition set just
		// before calling this method.
		getCdeHelper().getUrl(playUrl, getCurrentJsUUID(), true, false, isDrmVideo(videoMap.get(mDefinition)),
				mediaInfo.getVideoId(), jsProxy, mediaInfo.getUserId(), this, new NodeParser(),
				new NodeCallBack(this, mediaInfo));
	}

	/**
	 * Returns false for every video in this class.
	 */
	public boolean isDrmVideo(Video video) {
		return false;
	}

	@Override
	public void onWorkFail(PlayError error) {
		if (isDestoryed()) return;
		LeLog.ePrint(TAG, "鉴权失败了");
		workerCallback.onPlayError(error);
	}

	@Override
	@SuppressWarnings({"unchecked"})
	public void onWorkSuccess(Object object, BaseHttpData baseData) {
		if (isDestoryed()) return;
		super.onWorkSuccess(object, baseData);
		requestMeiziDone();
		// The object must be the LinkedHashMap that GpcResultCallback passes as its mVideoMap.
		videoMap = (LinkedHashMap<String, Video>) object;
		// videoRateMap maps each vtype to its definition label, taken from the Video entries in
		// insertion order.
		for (Map.Entry<String, Video> entry : videoMap.entrySet()) {//系统的设置码率
			videoRateMap.put(entry.getValue().getVtype(), entry.getValue().getDefinition());
		}
		if (videoRateMap.isEmpty()) {//如果码率列表为空 进入错误回调
			LeLog.ePrint(TAG, "媒资请求成功，但码率列表为空");
			workerCallback.onPlayError(new PlayError(baseData, 155, "码率列表为空"));
		} else {
			// The business line is set before the media info is handed over, and the ad request
			// comes last, so success is reported before any playback starts.
			mediaInfo.setBusinessline(businessline);//设置业务线
			workerCallback.setMediaInfo(mediaInfo);
			workerCallback.onWorkSuccess();
			requestAd();
		}
	}

	public BaseAdReqParam getArkAdReqParam() {
		// A null, empty or "0" ark id means no ads, and requestAd then starts content directly.
		if (TextUtils.isEmpty(arkId) || arkId.equals("0")) return null;
		BaseAdReqParam baseAdReqParam = new BaseAdReqParam();
		baseAdReqParam.adReqType = BaseAdReqParam.BaseAdReqType.REQ_Vod;
		baseAdReqParam.arkId = arkId;
		baseAdReqParam.adZoneType = BaseAdReqParam.BaseLetvAdZoneType.PREROLL;
		baseAdReqParam.dynamicParams = new HashMap<>();
		baseAdReqParam.uid = mediaInfo.getUserId();
		baseAdReqParam.dynamicParams.put("vid", String.valueOf(mediaInfo.getVideoId()));
		baseAdReqParam.dynamicParams.put("uuid", DataUtils.getData(DataUtils.getUUID(context)));
		baseAdReqParam.dynamicParams.put("vlen", mediaInfo.getDuration());
		baseAdReqParam.dynamicParams.put("py", "LeCloud_Android_SDK_4.0");
		baseAdReqParam.dynamicParams.put("androidId", DataUtils.getAndroidId(context));
		baseAdReqParam.dynamicParams.put("ext", getExt());
		return baseAdReqParam;
	}

	/**
	 * For example, business line "b" with customer id "c" gives "b|c", and with no customer id it
	 * gives just "b".
	 */
	private String getExt() {
		String ext = businessline;
		if (customerId != null) {
			ext = ext + "|" + customerId;
		}
		return ext;
	}

	private void requestAd() {
		if (isDestoryed()) return;
		BaseAdReqParam baseAdReqParam = getArkAdReqParam();//获取广告请求参数
		// An ad is requested only when request parameters exist and getAd() is true.
		if (baseAdReqParam != null && getAd()) {//如果有广告的情况
			startRequestAd();
			// Lets the ad manager read the ad player's current time through workerCallback.
			baseAdReqParam.mIPlayerStatus = new IPlayerStatus() {
				@Override
				public int getCurADPlayerCurTime() {
					return workerCallback.getADPlayerCurTime();
				}
			};
			adManager.getAdData(context, baseAdReqParam, null, new AdCallBack() {
				@Override
				public void onAdBack(int code, String playLocalUrl, int duration, ArrayList<BaseAdElement> managers) {
					// Only code 1 with a non-empty local URL plays the ad and sets ad joint to 1.
					// Any other result sets it to 0 and plays the content at once.
					if (code == 1 && !TextUtils.isEmpty(playLocalUrl)) {
						setAdJoint(1);
						workerCallback.playVideoAD(new AdPlayInfo(playLocalUrl, duration, managers));
					} else {
						setAdJoint(0);
						workerCallback.playByDefinition(videoRateMap, defaultDefinition);
					}
				}
			});
		} else {
			workerCallback.playByDefinition(videoRateMap, defaultDefinition);
		}
	}

	/**
	 * 设置业务线
	 *
	 * @param businessline
	 */
	@Override
	public void setBusinessline(String businessline) {
		// Blank values are ignored, so an earlier non-empty value survives.
		if (!TextUtils.isEmpty(businessline)) this.businessline = businessline;
	}

	@Override
	public void setCustomerId(String customerId) {
		if (!TextUtils.isEmpty(customerId)) this.customerId = customerId;
	}

	@Override
	public void playAdDone() {
		if (isDestoryed()) return;
		super.playAdDone();
		// After the ad finishes, content starts with the same rate map and default definition used
		// when there is no ad.
		workerCallback.playByDefinition(videoRateMap, defaultDefinition);
	}

	@Override
	public void destory() {
		super.destory();
		if (videoRateMap != null) videoRateMap.clear();
		if (videoMap != null) videoMap.clear();
	}
}
