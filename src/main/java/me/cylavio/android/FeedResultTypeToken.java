/*
 * Subclassing TypeToken keeps HttpResult<FeedResult> at run time, so Gson can parse the generic
 * response in FeedLoadCallback.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.FeedResult;
import me.cylavio.android.model.HttpResult;

class FeedResultTypeToken extends TypeToken<HttpResult<FeedResult>> {

    final FeedLoadCallback callback;

    FeedResultTypeToken(FeedLoadCallback callback) {
        this.callback = callback;
    }

}
