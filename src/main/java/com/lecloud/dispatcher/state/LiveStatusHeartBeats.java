/*
 * Polls the live status of an activity about once a second through LiveStatusManager and reports a
 * status to the callback only when it differs from the last reported one and is in the watch list.
 * start posts this Runnable with a one-second delay, run issues the request, and the response
 * handler calls start again, so the loop repeats until destory sets cancel. The loop also ends
 * after a watched status 3 is reported, or when status 3 arrives with no liveId. With an empty
 * watch list nothing is ever reported.
 */
package com.lecloud.dispatcher.state;

import android.os.Handler;
import android.text.TextUtils;

import com.lecloud.LeConstants;
import com.lecloud.entity.LiveStatus;
import com.lecloud.entity.LiveStatusCallback;
import com.lecloud.js.webview.JavaJsProxy;
import com.lecloud.volley.VolleyError;

import java.util.HashSet;
import java.util.Set;

public class LiveStatusHeartBeats implements Runnable {

	private JavaJsProxy jsProxy;
	int oldStatus = -1;
	private Handler handler;
	boolean cancel;
	private String actionId;
	String liveId;
	Set<Integer> watchList = new HashSet<Integer>();
	LiveStatusCallback liveStatusCallback;

	public LiveStatusHeartBeats(String actionId, String liveId, JavaJsProxy jsProxy,
			LiveStatusCallback liveStatusCallback) {
		this.actionId = actionId;
		this.liveId = liveId;
		this.jsProxy = jsProxy;
		this.liveStatusCallback = liveStatusCallback;
		// The Handler is tied to the Looper of the thread that creates this object, so each poll
		// runs on that thread.
		handler = new Handler();
	}

	public void start() {
		if (!cancel) {
			try {
				// Clearing pending posts first keeps at most one poll queued, even if start is
				// called several times.
				handler.removeCallbacksAndMessages(null);
				handler.postDelayed(this, 1 * 1000);
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void run() {
		if (!cancel) {
			LiveStatusManager.getActiveLiveStatus(actionId, liveId, "", LeConstants.getContext(), jsProxy,
					new LiveStatusCallback() {

						@Override
						public void onSuccess(LiveStatus bean) {
							if (liveStatusCallback != null && bean != null && !cancel) {
								if (TextUtils.isEmpty(bean.getErrCode())) {// 不出错
									// With an empty liveId and status 3, neither branch runs and
									// polling stops without a report.
									if (!TextUtils.isEmpty(liveId) || (bean.getStatus() != 3)) {// 有liveId的时候，即使状态是3，也要继续请求
										if (bean.getStatus() != oldStatus && watchList.contains(bean.getStatus())) {
											liveStatusCallback.onSuccess(bean);
											oldStatus = bean.getStatus();
											if (bean.getStatus() == 3) {// 状态是结束的时候就不再继续请求
												return;
											}
										}
										start();
									}

								} else {
									start();
								}

							}
						}

						@Override
						public void onFail(VolleyError volleyError) {
							start();
						}
					});
		}
	}

	/**
	 * Replaces the watched set rather than adding to it; duplicate values collapse into one.
	 */
	public void addWatch(Integer... status) {
		watchList.clear();
		for (Integer i : status) {
			watchList.add(i);
		}
	}

	/**
	 * Setting cancel also makes in-flight responses ignore their result and not re-arm the loop.
	 */
	public void destory() {
		cancel = true;
		handler.removeCallbacksAndMessages(null);
	}

}
