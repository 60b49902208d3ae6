/*
 * Captures HttpResult<VideoList> as a full generic type through a TypeToken subclass, used to
 * parse responses that carry a page of comments.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoList;

class VideoListTypeToken extends TypeToken<HttpResult<VideoList>> {

  final VideoListResponseCallback callback;

  VideoListTypeToken(VideoListResponseCallback callback) {
    this.callback = callback;
  }
}
