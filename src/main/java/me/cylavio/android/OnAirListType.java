/*
 * Gson TypeToken capturing HttpResult<LiveResult> so OnAirListCallback can deserialize the generic
 * on-air list response.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class OnAirListType extends TypeToken<HttpResult<LiveResult>> {

    final OnAirListCallback callback;

    OnAirListType(OnAirListCallback callback) {
        super();
        this.callback = callback;
    }
}
