/*
 * Captures HttpResult<Version> as a TypeToken so that VersionCallback can parse the response with
 * Gson.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Version;

class VersionTypeToken extends TypeToken<HttpResult<Version>> {

    final VersionCallback callback;

    VersionTypeToken(VersionCallback callback) {
        this.callback = callback;
    }
}
