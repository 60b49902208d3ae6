/*
 * Gson type token for HttpResult<PlaylistVideosResult>. It lets PlaylistVideosCallback parse the
 * generic reply without losing its type argument.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.PlaylistVideosResult;

class PlaylistVideosTypeToken extends TypeToken<HttpResult<PlaylistVideosResult>> {

    PlaylistVideosTypeToken(PlaylistVideosCallback callback) {
        this.callback = callback;
    }

    final PlaylistVideosCallback callback;
}
