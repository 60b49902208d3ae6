/*
 * Subclasses TypeToken so that getType yields the full HttpResult<LiveResult> type Gson needs for
 * parsing.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class LiveListTypeToken2 extends TypeToken<HttpResult<LiveResult>> {
    final LiveListCallback2 callback;

    LiveListTypeToken2(LiveListCallback2 callback) {
        this.callback = callback;
    }
}
