/*
 * Handles the video detail response: it stores the parsed video, starts the player if no state is
 * pending, counts a view, binds the screen and then stops and disables the refresh spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoResult;

class VideoResponseCallback extends ApiCallback {

  final VideoActivity activity;

  VideoResponseCallback(VideoActivity activity, ApiTag tag) {
    super(tag);
    this.activity = activity;
  }

  @Override public void onSuccess(String responseBody) {
    final Type responseType = new VideoResultTypeToken(this).getType();
    final HttpResult<VideoResult> result =
                activity.getGson().fromJson(responseBody, responseType);
    activity.video = result.getResult().getVideo();

    activity.restorePlayerIfNeeded();
    activity.incrementViewCount();
    activity.videoId = activity.video.getVideoId();
    activity.bindVideoViews();
    activity.bindVideo();
    activity.refreshLayout.setRefreshing(false);
    // Removing the pending refreshTask means a response within 250 ms never shows the spinner, and
    // disabling the layout blocks any later pull to refresh.
    activity.refreshLayout.removeCallbacks(activity.refreshTask);
    activity.refreshLayout.setEnabled(false);

  }
}
