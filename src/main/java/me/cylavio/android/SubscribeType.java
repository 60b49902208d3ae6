/*
 * Gson TypeToken capturing HttpResult<Live> so SubscribeCallback2 can deserialize the subscribe
 * response with its generic type intact.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Live;

class SubscribeType extends TypeToken<HttpResult<Live>> {

    final SubscribeCallback2 callback;

    SubscribeType(SubscribeCallback2 callback) {
        super();
        this.callback = callback;
    }
}
