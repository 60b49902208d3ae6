/*
 * Parses a playlist reply into HttpResult<Playlist>, using the generic type captured by
 * PlaylistTypeToken2, and passes the inner playlist to the player activity.
 */
package me.cylavio.android;

import java.lang.reflect.Type;

import me.cylavio.android.app.PlaylistVideoPlayerActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Playlist;

public class PlaylistCallback2 extends ApiCallback {

    public PlaylistCallback2(PlaylistVideoPlayerActivity activity, ApiTag tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // A TypeToken subclass is needed because Gson cannot get the generic argument from a plain
        // class literal.
        Type type = new PlaylistTypeToken2(this).getType();
        HttpResult<Playlist> result = activity.getGson().fromJson(body, type);

        activity.setPlaylist(result.getResult());
    }

    final PlaylistVideoPlayerActivity activity;
}
