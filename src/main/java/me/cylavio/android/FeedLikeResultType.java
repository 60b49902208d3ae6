/*
 * Gson type token for HttpResult<Like>, used by the like callback to parse the like state and
 * count.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Like;

class FeedLikeResultType extends TypeToken<HttpResult<Like>> {

    final FeedLikeCallback callback;

    FeedLikeResultType(FeedLikeCallback callback) {
        this.callback = callback;
    }
}
