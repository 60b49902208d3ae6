/*
 * Gson type token that captures the generic type HttpResult<CheckInResult>, so CheckInCallback can
 * parse the check-in response body.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.CheckInResult;
import me.cylavio.android.model.HttpResult;

class CheckInResultToken extends TypeToken<HttpResult<CheckInResult>> {

    final CheckInCallback callback;

    CheckInResultToken(CheckInCallback callback) {
        this.callback = callback;
    }

}
