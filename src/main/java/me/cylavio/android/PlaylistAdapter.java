/*
 * Displays playlists whose items are held by BaseItemAdapter. Each row is inflated from
 * view_playlist. Binding sets a 16:9 ratio on the cover and the title container, writes the name,
 * loads the cover with a placeholder, and makes a cover click open the playlist.
 */
package me.cylavio.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.cylavio.android.app.PlaylistListActivity;
import me.cylavio.android.model.Playlist;

public class PlaylistAdapter extends BaseItemAdapter<Playlist> {

    final PlaylistListActivity activity;

    private PlaylistAdapter(PlaylistListActivity activity) {
        this.activity = activity;
    }

    /**
     * This public constructor delegates to the private one, keeping only the activity.
     */
    public PlaylistAdapter(PlaylistListActivity activity, PlaylistRefreshRunnable runnable) {
        this(activity);
    }

    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_playlist, parent, false);
        return new PlaylistViewHolder(activity, view);
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, Playlist playlist) {
        // The cast holds because createItemViewHolder only returns PlaylistViewHolder.
        PlaylistViewHolder viewHolder = (PlaylistViewHolder) holder;
        AspectRatioHelper.applyAspectRatio(viewHolder.coverView, 16, 9);
        AspectRatioHelper.applyAspectRatio(viewHolder.titleView, 16, 9);
        ((TextView) viewHolder.titleView.findViewById(R.id.playlist_title)).setText(playlist.getDisplayName());
        // The image is centre-cropped so that it fills the 16:9 frame set above.
        ImageLoader.with(activity)
                .load(playlist.getCover())
                .placeholder(R.drawable.default_video_cover)
                .centerCrop()
                .into(viewHolder.coverView);
        viewHolder.coverView.setOnClickListener(new PlaylistClickListener(activity, playlist));
    }
}
