/*
 * Pairs one Category with a list of Video objects. The getters return the stored references rather
 * than copies, so a caller that edits the returned list changes this object.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class EditorPickVideoList {
    private Category category;
    private ArrayList<Video> videos;

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

}
