/*
 * The cloud live publisher: a Publisher that first asks the cloud for the activity's machines.
 * init stores the activity and the account; handleMachine fetches the machine info (token, then
 * machines); when it arrives, start asks for the machines' states, and the callback gets them to
 * pick one with selectMachine, which points the push at that machine's URL.
 */
package com.letv.recorder.controller;

import com.letv.recorder.bean.LivesInfo;
import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.LetvRecorderCallback;
import com.letv.recorder.request.RecorderRequest;

public class LetvPublisher extends Publisher {
	private static LetvPublisher instance;
	private static String activityId;

	RecorderInfo recorderInfo;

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
