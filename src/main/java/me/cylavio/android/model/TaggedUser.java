/*
 * Pairs one Tag with a list of User objects. Both can be replaced through setters and are returned
 * by reference.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class TaggedUser {
    private Tag tag;
    private ArrayList<User> users;

    public Tag getTag() {
        return tag;
    }

    public void setTag(Tag tag) {
        this.tag = tag;
    }

    public ArrayList<User> getUsers() {
        return users;
    }

    public void setUsers(ArrayList<User> users) {
        this.users = users;
    }

}
