/*
 * Groups three celebrity list sections, generous, last week and live host, into one result; each
 * is set and read on its own.
 */
package me.cylavio.android.model;

public class CelebrityResult {
    /**
     * Each section stays null until it is set, so callers should check before using it.
     */
    private CelebrityGenerous generous;
    private CelebrityLastWeek last_week;
    private CelebrityLiveHost live_host;

    public CelebrityLastWeek getLastWeek() {
        return last_week;
    }

    public void setLastWeek(CelebrityLastWeek celebrityLastWeek) {
        this.last_week = celebrityLastWeek;
    }

    public CelebrityLiveHost getLiveHost() {
        return live_host;
    }

    /**
     * Whatever the parameter is called, the argument is stored into live_host.
     */
    public void setLiveHost(CelebrityLiveHost celebrity_list) {
        this.live_host = celebrity_list;
    }

    public CelebrityGenerous getGenerous() {
        return generous;
    }

    public void setGenerous(CelebrityGenerous celebrityGenerous) {
        this.generous = celebrityGenerous;
    }
}
