/*
 * Captures HttpResult<VideoResult> through a TypeToken subclass so Gson can parse the video detail
 * response.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.VideoResult;

class VideoResultTypeToken extends TypeToken<HttpResult<VideoResult>> {

  final VideoResponseCallback callback;

  VideoResultTypeToken(VideoResponseCallback callback) {
    this.callback = callback;
  }
}
