/*
 * Contract between the play workers and the player layer: the player supplies the ad player's
 * current time, and receives requests to play live info, a rate map, a URL or an ad, plus
 * warnings, errors, success, media info and view preparation.
 */
package com.lecloud.dispatcher.worker;

import android.os.Bundle;

import com.lecloud.ad.AdPlayInfo;
import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.event.PlayError;

import java.util.LinkedHashMap;

public interface DispacherCallback {
	int getADPlayerCurTime();

	void playByLive(ActionInfo info);

	void playByDefinition(LinkedHashMap<String, String> videoRateMap, String definition);

	void playVideoByUrl(String url, Bundle bundle);

	void playVideoAD(AdPlayInfo adPlayInfo);

	void onPlayWarning(int errorCode, String error);

	void onWorkSuccess();

	void onPlayError(PlayError error);

	void setMediaInfo(MediaInfo mediaInfo);

	void prepareVideoView(boolean isPano);
}
