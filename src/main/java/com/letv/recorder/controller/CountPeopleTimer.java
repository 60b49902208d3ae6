/*
 * Polls the viewer count of the current stream every five seconds; OnlineCountCallback
 * publishes each count on the observable as {"flag":11,"count":...}.
 */
package com.letv.recorder.controller;

import com.letv.recorder.request.RecorderRequest;
import com.letv.recorder.ui.logic.UiObservable;

import java.util.Timer;
import java.util.TimerTask;

final class CountPeopleTimer {
	final RecorderRequest request;
	final UiObservable observable;
	private Timer timer;

	CountPeopleTimer(RecorderRequest request, UiObservable observable) {
		this.request = request;
		this.observable = observable;
	}

	void start() {
		timer = new Timer("countPeople");
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				new OnlineCountTask(CountPeopleTimer.this).run();
			}
		}, 0, 5000);
	}

	void stop() {
		if (timer != null) {
			timer.cancel();
		}
	}
}
