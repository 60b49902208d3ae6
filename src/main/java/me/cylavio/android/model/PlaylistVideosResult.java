/*
 * Wraps a list of Video objects. The getter and setter pass the list by reference.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class PlaylistVideosResult {
    private ArrayList<Video> videos;

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

}
