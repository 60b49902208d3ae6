/*
 * Gson TypeToken capturing HttpResult<UserResult> for UserProfileCallback's fromJson call.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserResult;

class UserResultTypeToken extends TypeToken<HttpResult<UserResult>> {
    final UserProfileCallback callback;

    UserResultTypeToken(UserProfileCallback userProfileCallback) {
        this.callback = userProfileCallback;
    }
}
