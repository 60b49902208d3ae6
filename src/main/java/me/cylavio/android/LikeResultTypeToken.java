/*
 * Subclassing TypeToken keeps HttpResult<Like> at run time, so Gson can parse the like response in
 * VideoLikeCallback.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Like;

class LikeResultTypeToken extends TypeToken<HttpResult<Like>> {

    final VideoLikeCallback callback;

    LikeResultTypeToken(VideoLikeCallback callback) {
        this.callback = callback;
    }

}
