/*
 * Wraps a single Event with plain get and set access.
 */
package me.cylavio.android.model;

public class EventResult {
    private Event event;

    public Event getEvent() {
        return event;
    }

    public void setEvent(Event event) {
        this.event = event;
    }

}
