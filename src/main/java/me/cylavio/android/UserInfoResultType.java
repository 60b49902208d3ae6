/*
 * Gson type token for HttpResult<UserResult>, used by the user info callback to parse the profile.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserResult;

class UserInfoResultType extends TypeToken<HttpResult<UserResult>> {

    final UserInfoCallback callback;

    UserInfoResultType(UserInfoCallback callback) {
        this.callback = callback;
    }

}
