/*
 * Captures the full generic type of a user list response so Gson can parse it, and keeps a
 * reference to its callback.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.UserListResult;

class UserListTypeToken extends TypeToken<HttpResult<UserListResult>> {
    final FollowListLoadCallback callback;

    UserListTypeToken(FollowListLoadCallback callback) {
        this.callback = callback;
    }
}
