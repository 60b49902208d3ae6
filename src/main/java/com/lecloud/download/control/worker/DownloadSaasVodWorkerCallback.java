/*
 * Adapts dispatcher callbacks to the download flow of a DownloadSaasVodWorker. It stores the media
 * title on the worker and forwards the download permission. When a definition result arrives, it
 * hands the worker's video map, the title and the play URL to the worker's DownloadVodCallback.
 * Errors only trigger onError, and the playback, live and ad hooks do nothing.
 */
package com.lecloud.download.control.worker;

import android.os.Bundle;

import com.lecloud.ad.AdPlayInfo;
import com.lecloud.dispatcher.worker.DispacherCallback;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.event.PlayError;

import java.util.LinkedHashMap;

class DownloadSaasVodWorkerCallback implements DispacherCallback {

	final DownloadSaasVodWorker worker;

	DownloadSaasVodWorkerCallback(DownloadSaasVodWorker worker) {
		this.worker = worker;
	}

	@Override
	public void onWorkSuccess() {

	}

	@Override
	public void onPlayError(PlayError error) {
		worker.callback.onError();
	}

	@Override
	public void playByLive(ActionInfo info) {
	}

	@Override
	public void playByDefinition(LinkedHashMap<String, String> urlMap, String playurl) {
		// The urlMap argument is ignored in favour of worker.videoMap, and the title passed is
		// whatever setMediaInfo last stored on the worker.
		worker.callback.getVideoInfo(worker.videoMap, worker.videoTitle,
				playurl);
	}

	@Override
	public void playVideoByUrl(String videoUrl, Bundle playParamBundle) {
	}

	@Override
	public void onPlayWarning(int online, String msg) {
	}

	@Override
	public void prepareVideoView(boolean isPrepared) {
	}

	@Override
	public int getADPlayerCurTime() {
		// Returns a fixed 0 for the ad position.
		return 0;
	}

	@Override
	public void playVideoAD(AdPlayInfo adinfo) {
	}

	@Override
	public void setMediaInfo(MediaInfo info) {
		// Kept on the worker so that a later playByDefinition can pass it on with the video map.
		worker.videoTitle = info.getVideoTitle();
		worker.callback.canBeDownload(info.isCanBeDownload());
	}
}
