/*
 * Applies a like or unlike response: it parses HttpResult<Like>, copies the server's liked flag
 * and like count into activity.video, then refreshes the like icon and count text.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Like;

class LikeResponseCallback extends ApiCallback {

  final VideoActivity activity;

  LikeResponseCallback(VideoActivity activity, ApiTag tag) {
    super(tag);
    this.activity = activity;
  }

  @Override public void onSuccess(String responseBody) {
    final Type responseType = new LikeTypeToken(this).getType();
    final HttpResult<Like> result = activity.getGson().fromJson(responseBody, responseType);
    activity.video.setHasLiked(result.getResult().getHasLiked());
    activity.video.setLikeCount(result.getResult().getLikeCount());
    activity.updateLikeState();
  }
}
