/*
 * Parses the playlist view reply with the activity's Gson into an HttpResult of Playlist and hands
 * its result to loadPlaylist. The anonymous TypeToken keeps the generic type, which Gson needs to
 * fill the nested result.
 */
package me.cylavio.android;

import com.google.gson.reflect.TypeToken;

import me.cylavio.android.app.PlaylistViewActivity;
import me.cylavio.android.model.HttpResult;
import me.cylavio.android.model.Playlist;

/**
 * Reply of /v1/playlist/view: the playlist screen shows the playlist and loads its videos.
 */
public class PlaylistViewCallback extends ApiCallback {
    final PlaylistViewActivity activity;

    public PlaylistViewCallback(PlaylistViewActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        HttpResult<Playlist> result = activity.getGson().fromJson(content,
                new TypeToken<HttpResult<Playlist>>() {}.getType());
        PlaylistViewActivity.loadPlaylist(activity, result.getResult());
    }
}
