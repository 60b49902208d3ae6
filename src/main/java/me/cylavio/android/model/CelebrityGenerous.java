/*
 * Carries a titled list of User entries with a has_more flag and a long rank value. It implements
 * CelebrityList, and two subclasses reuse it without change.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class CelebrityGenerous implements CelebrityList {
    private String title;
    private boolean has_more;
    private ArrayList<User> users;
    private long my_rank_int;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getHasMore() {
        return has_more;
    }

    public void setHasMore(boolean has_more) {
        this.has_more = has_more;
    }

    /**
     * users and my_rank_int have getters but no setters, so outside code can read them but cannot
     * replace them.
     */
    public ArrayList<User> getUsers() {
        return users;
    }

    public long getMyRankInt() {
        return my_rank_int;
    }

}
