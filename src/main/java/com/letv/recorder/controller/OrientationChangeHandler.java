/*
 * On each clock tick (OrientationManager) takes the share of video frames that the recorder
 * refused since the last tick as the publisher's sendRate, then starts counting again.
 */
package com.letv.recorder.controller;

import com.letv.recorder.util.OrientationListener;

final class OrientationChangeHandler implements OrientationListener {
	final Publisher publisher;

	OrientationChangeHandler(Publisher publisher) {
		this.publisher = publisher;
	}

	@Override
	public final void onTick(long times) {
		publisher.sendRate = publisher.startTimeMillis == 0 ? 0d
				: publisher.lastSendTime * 1.0 / publisher.startTimeMillis;
		publisher.lastSendTime = 0;
		publisher.startTimeMillis = 0;
	}
}
