/*
 * Gson type token for HttpResult<Playlist>. PlaylistCallback2 creates it to parse a playlist reply
 * with its generic argument intact.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Playlist;

class PlaylistTypeToken2 extends TypeToken<HttpResult<Playlist>> {

    PlaylistTypeToken2(PlaylistCallback2 callback) {
        this.callback = callback;
    }

    final PlaylistCallback2 callback;
}
