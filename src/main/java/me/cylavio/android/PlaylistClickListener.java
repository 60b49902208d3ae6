/*
 * Opens PlaylistVideoPlayerActivity for the clicked playlist, passing its id under
 * intent_playlist_id. The stored activity serves both as the intent's context and as the caller
 * that starts it.
 */
package me.cylavio.android;

import android.content.Intent;
import android.view.View;

import me.cylavio.android.app.PlaylistListActivity;
import me.cylavio.android.app.PlaylistVideoPlayerActivity;
import me.cylavio.android.model.Playlist;

public class PlaylistClickListener implements View.OnClickListener {

    final PlaylistListActivity activity;

    private Playlist playlist;

    public PlaylistClickListener(PlaylistListActivity activity, Playlist playlist) {
        this.activity = activity;
        this.playlist = playlist;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PlaylistVideoPlayerActivity.class);
        intent.putExtra("intent_playlist_id", playlist.getId());
        activity.startActivity(intent);
    }
}
