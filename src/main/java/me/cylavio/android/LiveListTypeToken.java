/*
 * Gson TypeToken capturing HttpResult<LiveList>, so that LiveListCallback's fromJson can rebuild
 * the generic response.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveList;

class LiveListTypeToken extends TypeToken<HttpResult<LiveList>> {
    final LiveListCallback callback;

    LiveListTypeToken(LiveListCallback liveListCallback) {
        this.callback = liveListCallback;
    }
}
