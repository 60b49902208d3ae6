/*
 * Holds one page of User objects with a has_more flag, both settable. The getter returns the
 * stored list, not a copy.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class RankResult {
    private ArrayList<User> users;
    private boolean has_more;

    public ArrayList<User> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

    public boolean getHasMore() {
        return has_more;
    }

    public void setHasMore(boolean has_more) {
        this.has_more = has_more;
    }

}
