/*
 * Collects the caller's ad-request settings and converts them into the ad SDK's ArkAdReqParam
 * through getArkAdReqParam. The conversion maps the request type, copies ids and selected
 * dynamicParams entries, and wires a player-status delegate that reads mIPlayerStatus at call
 * time. The two nested enums carry int codes that value() returns.
 */
package com.lecloud.ad.types;

import android.content.Context;
import android.graphics.Rect;

import com.letv.adlib.sdk.types.ArkAdReqParam;
import com.letv.adlib.sdk.utils.IPlayerStatusDelegate;

import java.util.HashMap;
import java.util.Map;

public class BaseAdReqParam {

	public Context context; // 当前的上下文：如（PlayActvity.this）
	public BaseAdReqType adReqType = BaseAdReqType.REQ_Vod;
	public boolean isUseToPlay = true;
	public BaseLetvAdZoneType adZoneType = BaseLetvAdZoneType.PREROLL;
	public boolean isDisableAd = false; // 是否关闭广告
	public boolean isDisableOfflineAd = false; // 是否关闭离线广告
	public boolean isVIP = false; // 是否是VIP用户
	public boolean isFromPush = false; // 是否是从推送来的
	public boolean isHotVideo = false; // 是否热点视频
	public boolean isTryLook = false; // 是否试看
	public boolean isVipMovie = false; // 是否是vip电影
	public boolean isDisableAVD = false; //是否关闭vrs广告，true为不投放vrs广告，false为投vrs广告
	public boolean isFromQrCode = false; // 是否是扫二维码
	public boolean isOfflineAd = false;
	// 是否是横屏
	public boolean isLandscape = false;
	public String sid;
	public String uid;
	public String streamId;
	public String arkId;
	public boolean needMultiPreRoll=true;
	public IPlayerStatus mIPlayerStatus;


	public Map<String, String> dynamicParams;

	public ArkAdReqParam getArkAdReqParam(){
		ArkAdReqParam arkAdReqParam = new ArkAdReqParam();

		arkAdReqParam.arkId = arkId;
		// Maps each BaseAdReqType to the SDK enum of the same name; a null adReqType falls through
		// to REQ_Vod.
		if(BaseAdReqType.REQ_Vod == adReqType) {
			arkAdReqParam.adReqType = ArkAdReqParam.AdReqType.REQ_Vod;
		}else if(BaseAdReqType.REQ_Live == adReqType){
			arkAdReqParam.adReqType = ArkAdReqParam.AdReqType.REQ_Live;
		}else if(BaseAdReqType.REQ_Loop == adReqType){
			arkAdReqParam.adReqType = ArkAdReqParam.AdReqType.REQ_Loop;
		}else if(BaseAdReqType.REQ_Offline == adReqType){
			arkAdReqParam.adReqType = ArkAdReqParam.AdReqType.REQ_Offline;
		}else{
			arkAdReqParam.adReqType = ArkAdReqParam.AdReqType.REQ_Vod;
		}

		arkAdReqParam.adZoneType = ArkAdReqParam.LetvAdZoneType.PREROLL;
		// Only getCurADPlayerCurTime forwards to mIPlayerStatus, which is read each time it is
		// called, so assigning that field after this call still takes effect; while it is null the
		// time is 0. The other methods do nothing or return 0 or null.
		arkAdReqParam.iPlayerStatusDelegate = new IPlayerStatusDelegate() {

			@Override
			public void resumeVideo() {
			}

			@Override
			public void pauseVideo() {
			}

			@Override
			public int getVideoCurrentTime() {
				return 0;
			}

			@Override
			public Rect getPlayerRect() {
				return null;
			}

			@Override
			public int getCurADPlayerCurTime() {
				return mIPlayerStatus == null ? 0: mIPlayerStatus.getCurADPlayerCurTime();
			}

			@Override
			public void WriteLog(String tag, String level, String msg) {

			}
		};

		arkAdReqParam.dynamicParams = new HashMap<String, String>();

		// dynamicParams must be non-null here or this throws NullPointerException; an absent key
		// just yields a null value, which is copied through.
		String vid = dynamicParams.get("vid");
		String vlen = dynamicParams.get("vlen");
		String uuid = dynamicParams.get("uuid");

		String py = dynamicParams.get("py");
		String androidId = dynamicParams.get("androidId");

		// The SDK streamId is taken from sid, not from the streamId field.
		arkAdReqParam.streamId = sid;
		arkAdReqParam.uuid = uuid;
		arkAdReqParam.vlen = vlen;
		arkAdReqParam.vid = vid;

		// androidId is put even when it is null, which HashMap accepts.
		arkAdReqParam.dynamicParams.put("androidId",androidId);

		return arkAdReqParam;
	}

	/**
	 * Returns null when either argument is null, and otherwise returns adParam itself.
	 */
	public ArkAdReqParam setIPlayerStatus(ArkAdReqParam adParam, IPlayerStatus value) {
		if(adParam == null || value == null){
			return null;
		}
		return adParam;
	}

	public enum BaseAdReqType {
		REQ_Vod(0), REQ_Live(1), REQ_Loop(2), REQ_Offline(3);

		private int _value;

		BaseAdReqType(int value) {
			_value = value;
		}

		public int value() {
			return _value;
		}
	}

	public enum BaseLetvAdZoneType {
		SPLASH_SCREEN(0), FOCUS(1), BANNER(2), ALERT(3), KEYWORD(4), PREROLL(
				5), PAUSE(6), OVERLAY(7), FLOATBALL(8), TYPEBRAND(9), TYPETITLE(
				10), TEXTLINK(11);

		private int _value;

		BaseLetvAdZoneType(int value) {
			_value = value;
		}

		public int value() {
			return _value;
		}
	}
}
