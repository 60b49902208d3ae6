/*
 * Groups a Category with a list of Event objects. Both are stored and returned by reference, so
 * changes made to a returned list show up in this object.
 */
package me.cylavio.android.model;

import java.util.ArrayList;

public class HomePageList {
    private Category category;
    private ArrayList<Event> events;

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public ArrayList<Event> getEvents() {
        return events;
    }

    public void setEvents(ArrayList<Event> events) {
        this.events = events;
    }

}
