/*
 * Applies a bookmark or unbookmark response to the video screen by parsing it as
 * HttpResult<Bookmark>, copying the server's bookmarked flag into activity.video and refreshing
 * the bookmark icon.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.model.Bookmark;
import me.cylavio.android.model.HttpResult;

class BookmarkResponseCallback extends ApiCallback {

  final VideoActivity activity;

  BookmarkResponseCallback(VideoActivity activity, ApiTag tag) {
    super(tag);
    this.activity = activity;
  }

  @Override public void onSuccess(String responseBody) {
    final Type responseType = new BookmarkTypeToken(this).getType();
    final HttpResult<Bookmark> result = activity.getGson().fromJson(responseBody, responseType);
    activity.video.setHasBookmarked(result.getResult().getHasBookmarked());
    activity.updateBookmarkState();
  }
}
