/*
 * Captures the generic type HttpResult<Like> through a TypeToken subclass so Gson can parse like
 * responses.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Like;

class LikeTypeToken extends TypeToken<HttpResult<Like>> {

  final LikeResponseCallback callback;

  LikeTypeToken(LikeResponseCallback callback) {
    this.callback = callback;
  }
}
