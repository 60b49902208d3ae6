/*
 * Bundles three lists of Slider, Playlist and Video objects. sliders has no setter, while
 * playlists and videos can be replaced. The getters return the stored lists, so a caller that
 * modifies a returned list modifies this object.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class RecommendResult {
    private ArrayList<Slider> sliders;
    private ArrayList<Playlist> playlists;
    private ArrayList<Video> videos;

    public ArrayList<Slider> getSliders() {
        return sliders;
    }

    public ArrayList<Playlist> getPlaylists() {
        return playlists;
    }

    public void setPlaylists(ArrayList<Playlist> playlists) {
        this.playlists = playlists;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

}
