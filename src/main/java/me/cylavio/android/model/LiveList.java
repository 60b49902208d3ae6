/*
 * Holds a page of Live objects with a has_more flag. The list has only a getter, which returns the
 * stored reference.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class LiveList {
    private ArrayList<Live> lives;
    private boolean has_more;

    public ArrayList<Live> getLives() {
        return lives;
    }

    public boolean getHasMore() {
        return has_more;
    }

    public void setHasMore(boolean has_more) {
        this.has_more = has_more;
    }

}
