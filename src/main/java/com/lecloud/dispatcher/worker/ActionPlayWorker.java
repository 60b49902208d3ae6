/*
 * Turns an activity id into live playback through a chain of requests: activity info, then
 * watermark, logo and loading-picture config, then an optional preroll ad, and finally
 * workerCallback.playByLive with the ActionInfo. Each step starts the next from its network
 * callback, and every callback first checks isDestoryed, so destroying the worker stops the chain.
 * mActionInfo is set by the first step and read by all later ones. Failures of the first step go
 * to workerCallback.onPlayError as event 60, 63 or 64; config failures are skipped.
 */
package com.lecloud.dispatcher.worker;

import android.content.Context;
import android.text.TextUtils;

import com.lecloud.ad.AdCallBack;
import com.lecloud.ad.AdManager;
import com.lecloud.ad.AdPlayInfo;
import com.lecloud.ad.types.BaseAdReqParam;
import com.lecloud.ad.types.BaseAdElement;
import com.lecloud.ad.types.IPlayerStatus;
import com.lecloud.base.net.BaseCallback;
import com.lecloud.base.net.json.ResultJson;
import com.lecloud.config.LeCloudPlayerConfig;
import com.lecloud.dispatcher.play.parser.ActionParser;
import com.lecloud.dispatcher.play.util.SignUtils;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.CoverConfig;
import com.lecloud.entity.WaterConfig;
import com.lecloud.entity.event.DispatcherEvent;
import com.lecloud.entity.event.PlayError;
import com.lecloud.js.action.LeActionRequestHelper;
import com.lecloud.js.action.entity.ActionLiveConfig;
import com.lecloud.js.http.LeJsHttp;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.js.webview.entity.UrlBody;
import com.lecloud.leutils.DataUtils;
import com.lecloud.leutils.LeLog;
import com.lecloud.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 活动直播调度
 */
public class ActionPlayWorker extends BaseWorkerRequestUseTime {

	private static final String TAG = "ActionPlayWorker";
	private String mActionId;
	/**
	 * Null until the activity-info response succeeds; getBusinessline, the config step and the ad
	 * step all read it.
	 */
	ActionInfo mActionInfo;
	private Context context;
	private static final String ACTION_API = "http://api.live.letvcloud.com/rtmp/getActivityInfoForPlayer";
	DispacherCallback workerCallback;
	private String businessline;
	private String customerId;
	public static final boolean DEBUG_CUSTOMERID = false;// 是否使用测试数据
	private AdManager adManager;
	private JavaJsProxy jsProxy;

	public ActionPlayWorker(Context context, DispacherCallback workerCallback, JavaJsProxy jsProxy) {
		this.context = context;
		this.workerCallback = workerCallback;
		adManager = new AdManager();
		this.jsProxy=jsProxy;
	}

	/**
	 * Stores the arguments in fields that the request, the ad parameters and getExt read later,
	 * then starts the chain.
	 */
	public void playVideoByActionId(String actionId, String businessline, String customerId) {
		this.mActionId = actionId;
		this.businessline = businessline;
		this.customerId = customerId;
		requestActionStreamData();
	}

	private void requestActionStreamData() {
		if (isDestoryed()) {
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("p",businessline);
		params.put("customerId", customerId);
		params.put("activityId", mActionId);
		params.put("ver", "v4");
		params.put("key", SignUtils.getLiveKey(context));
		params.put("keyType", "2");
		params.put("spf", LeCloudPlayerConfig.getInstance().getSpf());
		params.put("pf", "android");
		List<UrlBody> urlList = new ArrayList<>();
		urlList.add(new UrlBody(ACTION_API, "GET", params, null, 1, 5000, 1));
		// ActionParser turns the response into an ActionInfo, which arrives in the callback below.
		LeJsHttp<ActionInfo> leJsHttp = new LeJsHttp<>(context, "活动信息", jsProxy, urlList, new BaseCallback<ActionInfo>() {

			@Override
			public void onSuccess(ResultJson<ActionInfo> data) {
				if(isDestoryed()){
					return;
				}
				if (data != null && data.getData() != null) {
					mActionInfo = data.getData();
					// Stores the resolved businessline: the server's value if non-empty, otherwise
					// the one passed to playVideoByActionId.
					mActionInfo.setBusinessline(getBusinessline());
					LeLog.dPrint(TAG, "请求到活动信息:" + mActionInfo.toString());
					String errorCode = mActionInfo.getErrCode();
					String msg = mActionInfo.getErrMsg();
					// A non-empty errCode means the server refused the activity; the chain stops
					// with event 60 and the server's code and message.
					if (!TextUtils.isEmpty(errorCode)) {
						LeLog.ePrint(TAG, "请求活动直播信息，服务器返回错误 errorCode:" + errorCode + " msg:" + msg);
						workerCallback.onPlayError(new PlayError(this).setEvent(60)
								.setErrorCode(errorCode).setErrorMs(msg));
						return;
					}
					// Without a playable live stream there is nothing to start, so event 64 ends
					// the chain.
					if (mActionInfo.getCanPlayLiveInfos().isEmpty()) {
						LeLog.ePrint(TAG, "请求活动直播信息，没有可用的直播信息");
						workerCallback.onPlayError(
								new PlayError(this, 64, "没有可用的直播信息"));
						return;
					}
				
					getWaterMark();
				} else {
					LeLog.ePrint(TAG, "请求活动信息失败 返回信息为空");
					workerCallback.onPlayError(new PlayError(this, 63, "返回信息为空"));
				}
			}

			@Override
			public void onFail(VolleyError volleyError) {
				if(isDestoryed()){
					return;
				}
				LeLog.ePrint(TAG, "活动请求错误: " + DispatcherEvent.parseVolleyError(volleyError), volleyError);
				// Network failures also use event 60; the HTTP status is copied from the
				// VolleyError into the error.
				PlayError error=new PlayError(this, 60, "网络请求出错");
				error.setHttpCode(volleyError);
				workerCallback.onPlayError(error);
			}

		}, new ActionParser());
		leJsHttp.doWork();
	}

	/**
	 * Requires mActionInfo to be set. For example, an empty server value with a passed-in
	 * businessline of "bl" returns "bl".
	 */
	final String getBusinessline() {
		String businessline2 = !TextUtils.isEmpty(mActionInfo.getBusinessline()) ? mActionInfo.getBusinessline()
				: businessline;
		return businessline2;
	}

	/**
	 * 获取 ARK 广告请求参数
	 */
	private BaseAdReqParam getArkAdReqParam() {
		// 设置参数，开始请求广告
		BaseAdReqParam baseAdReqParam = null;
		// Ads are requested only for an ark id that is neither empty nor "0"; otherwise null is
		// returned and requestAd goes straight to live playback.
		if (mActionInfo != null && !TextUtils.isEmpty(mActionInfo.getArk()) && !mActionInfo.getArk().equals("0")) {
			baseAdReqParam = new BaseAdReqParam();
			baseAdReqParam.arkId = mActionInfo.getArk();
			baseAdReqParam.adReqType = BaseAdReqParam.BaseAdReqType.REQ_Live;
			baseAdReqParam.adZoneType = BaseAdReqParam.BaseLetvAdZoneType.PREROLL;
			baseAdReqParam.dynamicParams = new HashMap<>();
			baseAdReqParam.sid = mActionId;
			// 广告UUID，用户唯一标识符
			String uuid = DataUtils.getUUID(context);
			uuid = DataUtils.getData(uuid);
			baseAdReqParam.dynamicParams.put("uuid", uuid);
			// 片子播放长度
			baseAdReqParam.dynamicParams.put("vlen", "0");
			// 播放平台
			baseAdReqParam.dynamicParams.put("py", "LeCloud_Android_SDK_4.0");
			// 扩展参数
			baseAdReqParam.dynamicParams.put("ext", getExt());
		}
		return baseAdReqParam;
	}

	/**
	 * Joins businessline and customerId with a bar, for example "bl" and "c1" give "bl|c1"; a null
	 * customerId leaves only the businessline.
	 */
	private String getExt() {
		String ext = null;
		String businessline2 = getBusinessline();
		ext = businessline2;

		if (customerId != null) {
			ext += "|" + customerId;
		}
		return ext;
	}

	/**
	 * 请求水印，台标，暂停暂停图片.
	 */
	protected void getWaterMark() {
		if (isDestoryed()) {
			return;
		}
		// The config only decorates playback, so both success and failure continue to requestAd.
		LeActionRequestHelper.requestActionConfig(jsProxy, mActionId, new BaseCallback<ActionLiveConfig>() {

			@Override
			public void onSuccess(ResultJson<ActionLiveConfig> data) {
				if(isDestoryed()){
					return;
				}
				// An empty config response skips building the cover, but the chain still
				// continues.
				if (data != null && data.getData() != null) {
					ActionLiveConfig actionLiveConfig = data.getData();
					MediaInfo mediaInfo = new MediaInfo();
					CoverConfig coverConfig = new CoverConfig();
					String markUrl = actionLiveConfig.getWatermarkUrl();
					String markPos = actionLiveConfig.getWatermarkPos();
					// Each decoration is enabled only when its status is "1" and its URL is
					// non-empty; the watermark also needs a position.
					if ("1".equals(actionLiveConfig.getWatermarkStatus()) && !TextUtils.isEmpty(markPos)
							&& !TextUtils.isEmpty(markUrl)) {
						List<WaterConfig> waters = new ArrayList<WaterConfig>();
						WaterConfig waterconfig = new WaterConfig(markUrl, "", markPos);
						waters.add(waterconfig);
						coverConfig.setWaterMarks(waters);
					}
					if ("1".equals(actionLiveConfig.getLogoStatus())&& !TextUtils.isEmpty(actionLiveConfig.getLogoUrl())) {
						coverConfig.setLogoConfig(new WaterConfig(actionLiveConfig.getLogoUrl(), "", ""));

					}
					if ("1".equals(actionLiveConfig.getLoadingPicStatus()) && !TextUtils.isEmpty(actionLiveConfig.getLoadingPicUrl())) {
						coverConfig.setLoadingConfig(new WaterConfig(actionLiveConfig.getLoadingPicUrl(), "", ""));

					}
					// The same CoverConfig goes into the MediaInfo sent to the callback and into
					// mActionInfo, which playByLive receives.
					mediaInfo.setCoverConfig(coverConfig);
					mActionInfo.setCoverConfig(coverConfig);
					workerCallback.setMediaInfo(mediaInfo);
				}
				requestAd();
			}

			@Override
			public void onFail(VolleyError volleyError) {
				if(isDestoryed()){
					return;
				}
				LeLog.ePrint(TAG, "[getWaterMark]", volleyError);
				requestAd();
			}
		});
	}

	protected void requestAd() {
		if(isDestoryed()){
			return;
		}
		BaseAdReqParam baseAdReqParam = getArkAdReqParam();
		boolean enableAds = false;
		if (baseAdReqParam == null) {
			enableAds = false;
		} else {
			enableAds = true;
		}

		// Ads need both an ark id and getAd() true, which is the default. startRequestAd records
		// the start time that playAdDone later turns into requestAdTime.
		if (enableAds && getAd()) {
			startRequestAd();
			// Lets the ad module read the ad player's current position from the callback.
			baseAdReqParam.mIPlayerStatus = new IPlayerStatus() {
				@Override
				public int getCurADPlayerCurTime() {
					return workerCallback.getADPlayerCurTime();
				}

			};

			adManager.getAdData(context, baseAdReqParam, null, new AdCallBack() {
				@Override
				public void onAdBack(int adState, String adUrl, int adTime,
                                     ArrayList<BaseAdElement> baseAdElementList) {
					if (isDestoryed()) {
						return;
					}
					// State 1 with a URL plays the ad first, and playAdDone starts the live stream
					// afterwards; any other result goes straight to live playback.
					if (adState == 1 && !TextUtils.isEmpty(adUrl)) {//准备播放广告
						workerCallback.prepareVideoView(false);
						AdPlayInfo adPlayInfo = new AdPlayInfo(adUrl, adTime, baseAdElementList);
						workerCallback.playVideoAD(adPlayInfo);
					} else {
						workerCallback.playByLive(mActionInfo);
					}
				}
			});
		} else {
			workerCallback.playByLive(mActionInfo);
		}
	}

	@Override
	public void playAdDone() {
		if(isDestoryed()){
			return;
		}
		super.playAdDone();
		workerCallback.playByLive(mActionInfo);
	}

}
