/*
 * Declares the read-only view a celebrity list variant gives: title, users, a more-pages flag and
 * a rank.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public interface CelebrityList {
    String getTitle();
    boolean getHasMore();
    ArrayList<User> getUsers();
    long getMyRankInt();
}
