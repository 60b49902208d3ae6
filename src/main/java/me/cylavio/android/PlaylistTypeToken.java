/*
 * Captures HttpResult<PlaylistResult> as a TypeToken so that PlaylistCallback can hand the exact
 * generic type to Gson.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.PlaylistResult;

class PlaylistTypeToken extends TypeToken<HttpResult<PlaylistResult>> {

    final PlaylistCallback callback;

    PlaylistTypeToken(PlaylistCallback callback) {
        this.callback = callback;
    }
}
