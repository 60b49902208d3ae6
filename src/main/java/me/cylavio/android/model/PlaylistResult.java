/*
 * Holds one page of Playlist objects with a has_more flag. Only the flag can be replaced through a
 * setter.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class PlaylistResult {
    private ArrayList<Playlist> playlists;
    private boolean has_more;

    public ArrayList<Playlist> getPlaylists() {
        return playlists;
    }

    public boolean getHasMore() {
        return has_more;
    }

    public void setHasMore(boolean has_more) {
        this.has_more = has_more;
    }

}
