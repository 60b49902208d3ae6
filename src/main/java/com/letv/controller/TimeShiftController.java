/*
 * Keeps a clock for live time-shift playback that ticks once a second and gives an
 * OnTimeShirtListener the start, server and playback-position dates. update() starts and stops the
 * TimeShiftTicker on player states and records the shift offset. While a shift request is pending,
 * it also takes results from the proxy observable and passes the new URL or an error to the
 * listener. The ticker writes serverTime, curPos and both dates straight into this object's
 * fields.
 */
package com.letv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.lecloud.leutils.TimerUtils;
import com.letv.controller.interfacev1.OnTimeShirtListener;
import com.letv.universal.notice.ObservablePlus;
import com.letv.universal.notice.PlayObservable;
import com.letv.universal.notice.PlayProxyObservable;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;

/**
 * 跟踪直播时移的服务器时间与当前播放位置
 * 
 */
public class TimeShiftController implements Observer {

	protected static final String tag = TimeShiftController.class
			.getSimpleName();
	Handler handler;
	private final Runnable ticker;
	OnTimeShirtListener listener;
	private PlayContext playContext;
	private boolean seeking = false;
	long offset = 0;
	long curPos;
	long serverTime;
	Date startDate;
	Date currentDate;
	Date curPosDate;
	private ObservablePlus observable = new ObservablePlus();
	private long startTime;
	private long duration;

	public TimeShiftController(long startTime, long duration,
			PlayContext playContext) {
		ticker = new TimeShiftTicker(this);
		// A Handler created this way binds to the constructing thread's Looper, so the ticker runs
		// on that thread.
		handler = new Handler();
		this.playContext = playContext;
		this.startTime = startTime;
		this.duration = duration;
		// The clock starts from the duration argument and grows by 1000 on each tick.
		serverTime = duration;
		startDate = TimerUtils.stringToTimestamp(String.valueOf(startTime));
	}

	public Date getCurPosDate() {
		return curPosDate;
	}

	public Date getServerDate() {
		return currentDate;
	}

	public void start() {
		// Removing pending runs first keeps a single ticker chain when start is called repeatedly.
		stop();
		handler.post(ticker);
	}

	public void stop() {
		try {
			handler.removeCallbacks(ticker);
		} catch (Exception e) {
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		Bundle bundle = (Bundle) data;
		if (observable instanceof PlayObservable) {
			handlePlayerState(bundle);
		}
		// Proxy results are handled only while both this controller and PlayContext mark a shift
		// request as pending.
		if (seeking && playContext.isTimeShirtSeeking()
				&& observable instanceof PlayProxyObservable) {

			handleTimeShiftResult(bundle);
		}
	}

	private void handleTimeShiftResult(Bundle bundle) {
		int state = bundle.getInt("state");
		Log.d(tag, "[TimeShirt][seeking] state:" + state);
		switch (state) {
		// 4002 carries the new stream URL and ends the pending request; 4003 reports the failure
		// to the listener as 4217.
		case 4002:
			seeking = false;
			playContext.setTimeShirtSeeking(false);
			String url = bundle.getString("url");
			if (listener != null)
				listener.onGetTimeShirtUrl(url, bundle);
			break;
		case 4003:
			if (playContext.isTimeShirtSeeking())
				playContext.setTimeShirtSeeking(false);
			if (listener != null)
				listener.onGetTimeShirtError(4217, bundle);
			break;
		}

	}

	private void handlePlayerState(Bundle bundle) {
		int state = bundle.getInt("state");
		switch (state) {
		case 268:
			offset = 0;
			break;
		case 203:
			stop();
			break;
		case 202:
			// State 202 restarts the ticker only when its status is 3; any other status leaves the
			// ticker as it is.
			if (bundle.getInt("status") == 3)
				start();
			break;
		case 201:
			stop();
			break;
		case 101:
			stop();
			break;
		case 100:
			stop();
			break;
		case 1:
			stop();
			break;
		case 6:
			start();
			break;
		case 5:
			stop();
			break;
		case 4215:
			playContext.setTimeShirtSeeking(true);
			seeking = true;
			// The offset is in seconds under key "4215"; the ticker adds it as milliseconds, so
			// -60 puts the position 60000 ms behind serverTime until state 268 resets it.
			offset = bundle.getLong(String.valueOf(state));
			break;
		case 4217:
			stop();
			break;
		}
	}

	public void setListener(OnTimeShirtListener listener) {
		this.listener = listener;
	}

}
