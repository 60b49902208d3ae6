/*
 * Gson type token for HttpResult<FeedResult>, kept generic so the feed list callback can parse a
 * page.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.FeedResult;
import me.cylavio.android.model.HttpResult;

class FeedListResultType extends TypeToken<HttpResult<FeedResult>> {

    final FeedListCallback callback;

    FeedListResultType(FeedListCallback callback) {
        this.callback = callback;
    }

}
