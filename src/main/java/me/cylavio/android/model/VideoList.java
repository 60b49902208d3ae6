/*
 * Carries one page of videos and comments plus a has_more flag; getters hand back the stored lists
 * themselves, and every field stays null or false until assigned.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class VideoList {
    private ArrayList<Video> videos;
    private ArrayList<Comment> comments;
    private boolean has_more;

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

    public ArrayList<Comment> getComments() {
        return comments;
    }

    public boolean getHasMore() {
        return has_more;
    }

    public void setHasMore(boolean has_more) {
        this.has_more = has_more;
    }

}
