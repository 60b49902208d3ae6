/*
 * Captures the generic type HttpResult<CelebrityResult> as a TypeToken subclass so Gson can parse
 * the nested result; the callback field is only stored.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.CelebrityResult;
import me.cylavio.android.model.HttpResult;

class CelebrityResultTypeToken extends TypeToken<HttpResult<CelebrityResult>> {
    final CelebrityListCallback callback;

    CelebrityResultTypeToken(CelebrityListCallback callback) {
        this.callback = callback;
    }
}
