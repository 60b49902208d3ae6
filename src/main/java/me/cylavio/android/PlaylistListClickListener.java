/*
 * Click handler for the see-more playlists card in the recommend header. It starts the playlist
 * list screen using the fragment's context.
 */
package me.cylavio.android;

import android.content.Intent;
import android.view.View;

import me.cylavio.android.app.PlaylistListActivity;

class PlaylistListClickListener implements View.OnClickListener {

    PlaylistListClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startActivity(new Intent(fragment.getContext(), PlaylistListActivity.class));
    }

    final RecommendFragment fragment;
}
