/*
 * Adapts dispatcher callbacks to the download flow of a DownloadVodWorker and logs each relevant
 * event under the tag "hua". setMediaInfo stores the title on the worker and forwards whether the
 * media can be downloaded. playByDefinition then passes the worker's video map, that title and the
 * play URL to the worker's DownloadVodCallback. Play errors map to onError, and the live, ad and
 * view hooks are empty.
 */
package com.lecloud.download.control.worker;

import android.os.Bundle;

import com.lecloud.ad.AdPlayInfo;
import com.lecloud.dispatcher.worker.DispacherCallback;
import com.lecloud.dispatcher.worker.MediaInfo;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.event.PlayError;
import com.lecloud.leutils.LeLog;

import java.util.LinkedHashMap;

class DownloadVodWorkerCallback implements DispacherCallback {
	final DownloadVodWorker worker;

	DownloadVodWorkerCallback(DownloadVodWorker worker) {
		this.worker = worker;
	}

	@Override
	public void onWorkSuccess() {
		LeLog.d("hua", "onWorkSuccess()");
	}

	@Override
	public void onPlayError(PlayError error) {
		LeLog.d("hua", "onPlayError()");
		// The PlayError details are dropped; listeners only learn that a failure happened.
		worker.callback.onError();
	}

	@Override
	public void playByLive(ActionInfo info) {
	}

	@Override
	public void playByDefinition(LinkedHashMap<String, String> urlMap, String playurl) {
		LeLog.d("hua", "playByDefinition()");

		// The urlMap argument is not used; the worker's own videoMap and the title from
		// setMediaInfo are sent along with playurl as the default definition.
		worker.callback.getVideoInfo(worker.videoMap, worker.videoTitle,
				playurl);
	}

	@Override
	public void playVideoByUrl(String videoUrl, Bundle playParamBundle) {
	}

	@Override
	public void onPlayWarning(int online, String msg) {
		LeLog.d("hua", "onPlayWarning()");
	}

	@Override
	public void prepareVideoView(boolean isPrepared) {
	}

	@Override
	public int getADPlayerCurTime() {
		// Returns a fixed 0, since no ad is played here.
		return 0;
	}

	@Override
	public void playVideoAD(AdPlayInfo adinfo) {
	}

	@Override
	public void setMediaInfo(MediaInfo info) {
		// Calling toString on info throws NullPointerException when info is null, so nothing is
		// stored in that case.
		LeLog.d("hua", "setMediaInfo()" + info.toString());
		worker.videoTitle = info.getVideoTitle();
		worker.callback.canBeDownload(info.isCanBeDownload());
	}
}
