/*
 * Holds what the publisher's callbacks share: the publish listener and the machine info of the
 * current activity. Pushing goes straight to a machine's address (isIpPush) once the info lists
 * at least one machine.
 */
package com.letv.recorder.controller;

import com.letv.recorder.bean.RecorderInfo;
import com.letv.recorder.callback.PublishListener;

public final class PublishCallbackManager {
	private static final PublishCallbackManager INSTANCE = new PublishCallbackManager();
	private PublishListener publishListener;
	private RecorderInfo recorderInfo;
	private Publisher publisher;

	public static PublishCallbackManager getInstance() {
		return INSTANCE;
	}

	public void setPublishListener(PublishListener publishListener) {
		this.publishListener = publishListener;
	}

	public void setRecorderInfo(RecorderInfo recorderInfo, Publisher publisher) {
		this.recorderInfo = recorderInfo;
		this.publisher = publisher;
	}

	public boolean isIpPush() {
		return recorderInfo != null && !recorderInfo.livesInfos.isEmpty();
	}

	public void clear() {
		publishListener = null;
		recorderInfo = null;
		publisher = null;
	}
}
