/*
 * Holds search results as two lists, one of User objects and one of Video objects. Each list has
 * its own has-more flag and its own total count. The totals are separate ints and are never
 * checked against the list sizes.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class Search {
    private ArrayList<User> users;
    private ArrayList<Video> videos;
    private boolean user_has_more;
    private boolean videoh_has_more;
    /**
     * user_total and video_total are independent of users.size() and videos.size().
     */
    private int user_total;
    private int video_total;

    public ArrayList<User> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

    public boolean getUserHasMore() {
        return user_has_more;
    }

    public void setUserHasMore(boolean user_has_more) {
        this.user_has_more = user_has_more;
    }

    /**
     * videoh_has_more has a getter but no setter, unlike user_has_more, which has both.
     */
    public boolean getVideohHasMore() {
        return videoh_has_more;
    }

    public int getUserTotal() {
        return user_total;
    }

    public void setUserTotal(int user_total) {
        this.user_total = user_total;
    }

    public int getVideoTotal() {
        return video_total;
    }

    public void setVideoTotal(int video_total) {
        this.video_total = video_total;
    }

}
