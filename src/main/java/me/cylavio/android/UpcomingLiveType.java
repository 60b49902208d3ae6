/*
 * Gson TypeToken capturing HttpResult<LiveResult> so UpcomingLiveCallback gets the full
 * parameterized type for fromJson.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class UpcomingLiveType extends TypeToken<HttpResult<LiveResult>> {

    final UpcomingLiveCallback callback;

    UpcomingLiveType(UpcomingLiveCallback callback) {
        super();
        this.callback = callback;
    }
}
