/*
 * Receives the results of a download worker: a failure signal, the video map with its title and
 * default definition URL, and whether downloading is allowed.
 */
package com.lecloud.download.control.worker;

import com.lecloud.dispatcher.play.entity.Video;

import java.util.LinkedHashMap;

public interface DownloadVodCallback {

	void onError();

	void getVideoInfo(LinkedHashMap<String, Video> map, String videoTitle, String defaultVideoDefinition);

	void canBeDownload(boolean canBeDownload);
}
