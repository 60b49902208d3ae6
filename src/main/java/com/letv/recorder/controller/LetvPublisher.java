/*
 * The cloud live publisher: a Publisher that first asks the cloud for the activity's machines.
 * init stores the activity and the account; handleMachine fetches the machine info (token, then
 * machines); when it arrives, start asks for the machines' states, and the callback gets them to
 * pick one with selectMachine, which points the push at that machine's URL. While it publishes,
 * the stream's viewer count is asked for every five seconds and published on getViewerCounts()
 * as {"flag":11,"count":...}; the recorder's logs go to files once it has a context.
 */
package com.letv.recorder.controller;

import android.app.Activity;

import com.letv.recorder.bean.LivesInfo;
import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.LetvRecorderCallback;
import com.letv.recorder.request.RecorderRequest;
import com.letv.recorder.ui.logic.UiObservable;
import com.letv.recorder.util.LeLog;

public class LetvPublisher extends Publisher {
	private static LetvPublisher instance;
	private static String activityId;

	RecorderInfo recorderInfo;
	private final UiObservable viewerCounts = new UiObservable();
	private CountPeopleTimer countPeopleTimer;

	public static synchronized LetvPublisher getInstance_2() {
		if (instance == null) {
			instance = new LetvPublisher();
		}
		return instance;
	}

	public static void init(String activityId, String userId, String secretKey) {
		LetvPublisher.activityId = activityId;
		RecorderRequest.userId = userId;
		RecorderRequest.secretKey = secretKey;
		RecorderRequest.retryCount = 0;
	}

	public void handleMachine(LetvRecorderCallback callback) {
		request = new RecorderRequest();
		request.liveRequest3(activityId, new RecorderInfoCallback(this, callback));
	}

	static void start(LetvPublisher publisher, LetvRecorderCallback callback) {
		publisher.request.machineStateRequest(activityId, new LivesInfoCallback(publisher, callback));
	}

	@Override
	public void initPublisher(Activity cxt) {
		LeLog.init(cxt);
		super.initPublisher(cxt);
	}

	@Override
	public int publish() {
		if (countPeopleTimer == null && request != null) {
			countPeopleTimer = new CountPeopleTimer(request, viewerCounts);
			countPeopleTimer.start();
		}
		return super.publish();
	}

	@Override
	public void stopPublish() {
		if (countPeopleTimer != null) {
			countPeopleTimer.stop();
			countPeopleTimer = null;
		}
		super.stopPublish();
	}

	public UiObservable getViewerCounts() {
		return viewerCounts;
	}

	/** True when the machine exists and is free; the push then goes to its URL. */
	public boolean selectMachine(int index) {
		if (recorderInfo == null || index < 0 || index >= recorderInfo.livesInfos.size()) {
			return false;
		}
		LivesInfo machine = recorderInfo.livesInfos.get(index);
		if (machine.status != 0) {
			return false;
		}
		setUrl(machine.pushUrl);
		RecorderRequest.streamId = machine.streamId;
		return true;
	}
}
