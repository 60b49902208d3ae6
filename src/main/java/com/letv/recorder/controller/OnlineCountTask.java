/*
 * Asks RecorderRequest for the online viewer count of the static streamId and hands the reply to
 * OnlineCountCallback.
 */
package com.letv.recorder.controller;

import com.letv.recorder.request.RecorderRequest;

final class OnlineCountTask implements Runnable{
	final CountPeopleTimer timer;

	OnlineCountTask(CountPeopleTimer timer){
		this.timer = timer;
	}
	@Override
	public final void run() {

		timer.request.onlineCountRequest(RecorderRequest.streamId, new OnlineCountCallback(this));
	
	}
}
