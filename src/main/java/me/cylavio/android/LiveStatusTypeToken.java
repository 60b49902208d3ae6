/*
 * Gson TypeToken capturing HttpResult<LiveStatus>, so LiveStatusCallback can parse the generic
 * response.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveStatus;

class LiveStatusTypeToken extends TypeToken<HttpResult<LiveStatus>> {
    final LiveStatusCallback callback;

    LiveStatusTypeToken(LiveStatusCallback liveStatusCallback) {
        this.callback = liveStatusCallback;
    }
}
