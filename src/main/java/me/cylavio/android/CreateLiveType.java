/*
 * Gson TypeToken subclass capturing HttpResult<LiveResult> so getType() yields the full
 * parameterized type that CreateLiveCallback passes to fromJson.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveResult;

class CreateLiveType extends TypeToken<HttpResult<LiveResult>> {

    final CreateLiveCallback callback;

    CreateLiveType(CreateLiveCallback callback) {
        super();
        this.callback = callback;
    }
}
