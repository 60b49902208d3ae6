/*
 * Can carry the on-air and upcoming live lists together with a single Live; any part that is not
 * set stays null.
 */
package me.cylavio.android.model;

public class LiveResult{
    /**
     * These field names match Live.LIST_TYPE_ONAIR and LIST_TYPE_UPCOMING.
     */
    private LiveList onair;
    private LiveList upcoming;
    private Live live;

    public LiveList getOnair() {
        return onair;
    }

    public void setOnair(LiveList onair) {
        this.onair = onair;
    }

    public LiveList getUpcoming() {
        return upcoming;
    }

    public void setUpcoming(LiveList upcoming) {
        this.upcoming = upcoming;
    }


    public Live getLive() {
        return live;
    }

    public void setLive(Live live) {
        this.live = live;
    }
}
