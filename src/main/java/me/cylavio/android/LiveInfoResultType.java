/*
 * Gson type token for HttpResult<LiveResult>, used by the live info callback to parse its
 * response.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class LiveInfoResultType extends TypeToken<HttpResult<LiveResult>> {

    final LiveInfoCallback callback;

    LiveInfoResultType(LiveInfoCallback callback) {
        this.callback = callback;
    }

}
