/*
 * Keeps the cover image and title container of one view_playlist row, each found by id, for
 * PlaylistAdapter to bind.
 */
package me.cylavio.android;

import android.view.View;
import android.widget.ImageView;

import me.cylavio.android.app.PlaylistListActivity;

public class PlaylistViewHolder extends BaseViewHolder {

    final PlaylistListActivity activity;

    ImageView coverView;
    View titleView;

    public PlaylistViewHolder(PlaylistListActivity activity, View view) {
        super(view);
        this.activity = activity;
        coverView = (ImageView) view.findViewById(R.id.cover_view);
        // This is a container view rather than a TextView; the adapter finds the title text inside
        // it.
        titleView = view.findViewById(R.id.text_container);
    }
}
