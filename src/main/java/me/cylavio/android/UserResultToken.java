/*
 * Gson type token for HttpResult<UserResult>, which lets ProfileCallback parse the profile
 * response into its generic type.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserResult;

class UserResultToken extends TypeToken<HttpResult<UserResult>> {

    final ProfileCallback callback;

    UserResultToken(ProfileCallback callback) {
        this.callback = callback;
    }
}
