/*
 * Starts a push on its own thread: a new recorder configured with the audio and video
 * parameters opens the publisher's URL, and on success the microphone starts feeding it.
 */
package com.letv.recorder.controller;

import com.letv.recorder.util.LeLog;

final class PublishTask implements Runnable {
	final Publisher publisher;

	PublishTask(Publisher publisher) {
		this.publisher = publisher;
	}

	@Override
	public final void run() {
		publisher.createRecorder();
		publisher.configureRecorder();
		publisher.getRecorder().setPublishListener(publisher.getPublishListener());
		publisher.getAudioRecordDevice().publishListener = publisher.getPublishListener();
		LeLog.d("开始推流:" + publisher.getUrl());
		if (publisher.getRecorder().open(publisher.getUrl())) {
			publisher.getAudioRecordDevice().start();
		}
	}
}
