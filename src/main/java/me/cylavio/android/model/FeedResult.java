/*
 * One page of feeds sharing the payload type T, plus a flag telling whether more entries exist
 * beyond this page.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class FeedResult<T> {
    private ArrayList<Feed<T>> feeds;
    private boolean has_more;

    public ArrayList<Feed<T>> getFeeds() {
        return feeds;
    }

    public void setFeeds(ArrayList<Feed<T>> feeds) {
        this.feeds = feeds;
    }

    public boolean getHasMore() {
        return has_more;
    }

    public void setHasMore(boolean hasMore) {
        this.has_more = hasMore;
    }
}
