/*
 * Holds one ad entry from the platform's M3U8 ad data and forwards playback events to tracking.
 * createFromAdElementMime copies the click URL, duration and media URL from an AdElementMime and
 * creates the AdStatusManager. Until that call runs, every on... event method does nothing,
 * because each one checks that manager for null. Callers set the remaining public fields directly.
 */
package com.lecloud.ad.types;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.letv.adlib.managers.status.ad.AdStatusManager;
import com.letv.adlib.sdk.types.AdElementMime;

import java.io.Serializable;

/**
 * 对平台的M3U8的广告类型的封装
 * 
 */
public class BaseAdElement implements Serializable {
	private static final long serialVersionUID = 1L;
	public int errCode = -1; // 异常error
	public boolean hadExposed = false; // 广告是否已经曝光
	public String streamURL; // 播放平台地址
	public int index; // 第几条广告，从0开始

	public int duration; // 广告时长
	public String pid; // 平台ID
	public String vid; // 广告ID--VideoID
	public String sid; // pid_vid
	public int isRequestOffline; // 判断当前广告是否需要离线

	public int clickShowType; // 点击后显示效果
	public String text; // 图片广告的描述
	public String textEx; // 用于批量广告请求的补充信息

	public String localPath; // 缓存到本地后的路径
	public String mediaFileUrl; // 广告地址
	public int mediaFileType;
	private String shortPath; // 离线下载的广告(air)
	private String clickUrl; // 点击后的跳转地址

	private AdStatusManager mAdStatusManager;
	private AdElementMime mAdElementMime;

	/**
	 * Returns true for any mediaFileType other than 5, so an element left at the default 0 counts
	 * as complex.
	 */
	public boolean isComplexAD() {
		// Media file type 5 is the only non-complex ad type
		return mediaFileType != 5;
	}

	public String getClickThrough() {
		return clickUrl;
	}

	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * Returns this so the call can be chained after construction; calling it again replaces the
	 * stored mime and the status manager.
	 */
	public BaseAdElement createFromAdElementMime(AdElementMime adElementMime) {
		mAdElementMime = adElementMime;

		clickUrl = adElementMime.getClickThrough();
		duration = adElementMime.duration;
		mediaFileUrl = adElementMime.mediaFileUrl;

		mAdStatusManager = new AdStatusManager(adElementMime);

		return this;
	}

	/**
	 * Opens the URL passed in, not the stored click-through, with a VIEW intent. Any exception
	 * from parsing the URL or starting the activity is swallowed, so the click is still reported
	 * to the status manager.
	 */
	public void onAdClicked(Context context, String clickUrl) {

		try {
			Intent webIntent = new Intent("android.intent.action.VIEW");
			webIntent.setData(Uri.parse(clickUrl));
			context.startActivity(webIntent);
		} catch (Exception e) {

		}

		if (null != mAdStatusManager) {
			mAdStatusManager.onAdClicked();
		}
	}

	public void onAdPlayStart() {
		if (null != mAdStatusManager) {
			mAdStatusManager.onAdPlayStart();
		}
	}

	public void onAdLoadError() {
		if (null != mAdStatusManager) {
			mAdStatusManager.onAdLoadError();
		}
	}

	public void onAdPlayComplete() {
		if (null != mAdStatusManager) {
			mAdStatusManager.onAdPlayComplete();
		}
	}

	public void onAdResumed() {
		if (null != mAdStatusManager) {
			mAdStatusManager.onAdResumed();
		}
	}

	public void onAdPaused() {
		if (null != mAdStatusManager) {
			mAdStatusManager.onAdPaused();
		}
	}
}
