/*
 * Gson TypeToken subclass whose getType returns HttpResult<EventListResult>, keeping the generic
 * argument that a plain class literal would lose.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.EventListResult;
import me.cylavio.android.model.HttpResult;

class EventListType extends TypeToken<HttpResult<EventListResult>> {
    final EventListResponseHandler parent;

    EventListType(EventListResponseHandler eventlistresponsehandler) {
        super();
        parent = eventlistresponsehandler;
    }
}
