/*
 * Gson TypeToken subclass capturing HttpResult<EventResult>, so event detail responses parse into
 * the right generic type.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.EventResult;
import me.cylavio.android.model.HttpResult;

class EventType extends TypeToken<HttpResult<EventResult>> {

    final EventResponseHandler parent;

    EventType( EventResponseHandler eventresponsehandler )
    {
        super();
        parent = eventresponsehandler;
    }
}
