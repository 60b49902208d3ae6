/*
 * Subclasses Gson's TypeToken so getType() keeps the full HttpResult<LiveStatus> generic type for
 * fromJson in LiveStatusCallback2.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.LiveStatus;

class LiveStatusType extends TypeToken<HttpResult<LiveStatus>> {

    final LiveStatusCallback2 owner;

    LiveStatusType(LiveStatusCallback2 owner) {
        super();
        this.owner = owner;
    }
}
