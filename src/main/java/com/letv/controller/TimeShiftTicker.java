/*
 * Advances the owner's server clock by 1000 ms on each run, derives the position by adding the
 * offset seconds as milliseconds, reports the dates to the listener and reposts itself after 1000
 * ms until removed.
 */
package com.letv.controller;

import android.util.Log;

import com.lecloud.leutils.TimerUtils;

class TimeShiftTicker implements Runnable {

	final TimeShiftController owner;

	TimeShiftTicker(TimeShiftController controller) {
		owner = controller;
	}

	@Override
	public void run() {
		owner.serverTime += 1000;
		owner.currentDate = TimerUtils.timestampToDate(owner.serverTime, true);
		owner.curPos = owner.serverTime + owner.offset*1000;
		owner.curPosDate = TimerUtils.timestampToDate(owner.curPos, true);
		Log.d(TimeShiftController.tag, "[time] serverTime:" + owner.serverTime
				+ ",curPos:" + owner.curPos);
		if (owner.listener != null)
			owner.listener.onGetTimeShirtPosition(owner.startDate,
					owner.currentDate, owner.curPosDate);
		owner.handler.postDelayed(this, 1000);

	}
}
