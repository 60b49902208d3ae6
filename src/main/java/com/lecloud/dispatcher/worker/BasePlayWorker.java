/*
 * Holds the shared state and WorkerListener handling for play workers. It keeps the current play
 * URL, the definition map and the started CDE URL, passes results on to the DispacherCallback, and
 * keeps request timings through BaseWorkerRequestUseTime. Subclasses override startAuth and the
 * playVideoByDefinition methods and call super so the timers reset. registerCallback must be
 * called before any callback that uses workerCallback. destory marks the worker destroyed, stops
 * any CDE playback and clears the definition map.
 */
package com.lecloud.dispatcher.worker;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.ad.AdManager;
import com.lecloud.base.net.BaseHttpData;
import com.lecloud.dispatcher.callback.controller.WorkerListener;
import com.lecloud.dispatcher.cde.CDEHelper;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.leutils.DataUtils;
import com.lecloud.leutils.LeLog;

import java.util.LinkedHashMap;

public abstract class BasePlayWorker extends BaseWorkerRequestUseTime implements WorkerListener {

	private static final String TAG = BasePlayWorker.class.getSimpleName();
	public Context context;
	public LinkedHashMap<String, String> videoRateMap = new LinkedHashMap<String, String>();
	protected String videoUrl;
	public String mDefinition;
	protected boolean mIsHLS = false;// 默认isHLS 为false

	public DispacherCallback workerCallback;
	public String arkId;
	public String defaultDefinition;
	public MediaInfo mediaInfo;
	public JavaJsProxy jsProxy;
	protected BaseHttpData baseHttpData;
	protected String startCdeUrl;
	public AdManager adManager;
	private String tmpJsUUID;
	/**
	 * Counter suffix of the JS UUID. It starts at -1, so the constructor's refreshJsUUid makes the
	 * first id end in _0.
	 */
	private int tmpJSuuidFlag = -1;

	public void registerCallback(DispacherCallback callback) {
		workerCallback = callback;
	}

	public BasePlayWorker(Context context, JavaJsProxy jsProxy) {
		this.context = context;
		this.jsProxy = jsProxy;
		adManager = new AdManager();
		// The base id is created once; refreshJsUUid only changes the counter suffix.
		tmpJsUUID = DataUtils.createJsUUID(context);
		refreshJsUUid();
		mediaInfo = new MediaInfo();
	}

	public CDEHelper getCdeHelper() {
		return CDEHelper.newInstance(context);
	}

	/**
	 * 开始鉴权，需要调用的方法去重写
	 */
	public void startAuth() {
		// Zeroes the earlier durations and restarts the auth timer so this attempt is measured
		// from now.
		requestMeiziTime = 0;
		requestDispacherTime = 0;
		startRequestMeiziTime = System.currentTimeMillis();
		if (videoRateMap != null) {
			videoRateMap.clear();
		}
	}

	public void setmIsHLS(boolean isHLS) {
		mIsHLS = isHLS;
	}

	/**
	 * 切换清晰度获取调度请求，需要调用的方法去重写
	 */
	public void playVideoByDefinition(String currentDefinition) {
		startRequestDispacherTime = System.currentTimeMillis();
		checkRevertTime();
	}

	public void playVideoByDefinition(String status, int index) {
		startRequestDispacherTime = System.currentTimeMillis();
		checkRevertTime();
	}

	/**
	 * Only when a CDE playback has been started are the auth and ad times and the ad-join flag
	 * zeroed.
	 */
	private void checkRevertTime() {
		if (startCdeUrl != null) {
			requestMeiziTime = 0;
			requestAdTime = 0;
			adJoint = 0;
		}
	}

	public void requestDispacher(String currentDefinition) {
		// Stops any current CDE playback before restarting the dispatch timer.
		stopVideo();
		requestDispacherTime = 0;
		startRequestDispacherTime = System.currentTimeMillis();
	}

	@Override
	public void onWorkSuccess(Object t, BaseHttpData baseHttpData) {
		this.baseHttpData = baseHttpData;
	}

	@Override
	public void onWorkWarning(int errorWarning, String msg) {
		if (isDestoryed()) {
			return;
		}
		workerCallback.onPlayWarning(errorWarning, msg);
	}

	@Override
	public void setArkId(String arkId) {
		this.arkId = arkId;
	}

	/**
	 * 获取到播放url后的回调
	 */
	@Override
	public void getUrlSuceeful(String url, Bundle bundle) {
		if(isDestoryed()){
			return;
		}
		// Dispatch time runs from the last playVideoByDefinition or requestDispacher call until
		// the URL arrives.
		requestDispacherTime = System.currentTimeMillis() - startRequestDispacherTime;
		videoUrl = WorkerUtils.reloadUrl(url);
		LeLog.dPrint(TAG, "获取到播放url:" + videoUrl);
		workerCallback.playVideoByUrl(videoUrl, bundle);
	}

	@Override
	public void onStartRequestCdn(String requestUrl) {
		LeLog.dPrint(TAG, "[onStartRequestCdn]:" + requestUrl);
	}

	@Override
	public void onStartCdeUrl(String cdeUrl) {
		this.startCdeUrl = cdeUrl;
		LeLog.d(TAG, "[onStartCdeUrl] " + cdeUrl);
	}

	public void stopVideo() {
		stopCDEPlay();
	}

	@Override
	public void destory() {
		super.destory();
		LeLog.d(TAG, "play worker destory");
		stopVideo();
		videoRateMap.clear();
	}

	/**
	 * Clearing startCdeUrl makes repeat calls do nothing and tells checkRevertTime that no CDE
	 * playback is active.
	 */
	private void stopCDEPlay() {
		if (startCdeUrl != null) {
			LeLog.d(TAG, "[stopCdePlay]" + startCdeUrl);
			getCdeHelper().stopCdePlay(startCdeUrl);
			startCdeUrl = null;
		}
	}

	public String getCurrentJsUUID() {
		return tmpJsUUID + "_" + tmpJSuuidFlag;
	}

	/**
	 * Each call increases the suffix, for example from u_0 to u_1 for base "u", and pushes the new
	 * id into the JS context when one exists.
	 */
	public void refreshJsUUid() {
		tmpJSuuidFlag++;
		if (jsProxy == null || jsProxy.getSdkPrividerJsContext() == null) {
			return;
		}
		jsProxy.getSdkPrividerJsContext().setJsUUID(getCurrentJsUUID());
	}

	@Override
	public void refreshMediaInfo() {
		if (isDestoryed()) {
			return;
		}
		workerCallback.setMediaInfo(mediaInfo);
	}

	/**
	 * Ignored in this base class; subclasses may override it.
	 */
	@Override
	public void setCustomerId(String customerId) {

	}

	@Override
	public void setBusinessline(String businessline) {

	}

	@Override
	public void setDefaultDefinition(String definition) {
		defaultDefinition = definition;
	}

	@Override
	public void prepareVideoView(boolean isLocalPlay) {
		if (isDestoryed()) {
			return;
		}
		workerCallback.prepareVideoView(isLocalPlay);
	}
}
