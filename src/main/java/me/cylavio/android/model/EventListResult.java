/*
 * Holds one page of Event objects together with a has_more flag. Only the flag has a setter.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class EventListResult {
    private ArrayList<Event> events;
    private boolean has_more;

    public ArrayList<Event> getEvents() {
        return events;
    }

    public boolean getHasMore() {
        return has_more;
    }

    public void setHasMore(boolean has_more) {
        this.has_more = has_more;
    }

}
