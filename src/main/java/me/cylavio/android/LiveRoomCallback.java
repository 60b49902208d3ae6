/*
 * What a live room hears from the live service besides its chat: events of the live, with their
 * values, and changes of its state.
 */
package me.cylavio.android;

public interface LiveRoomCallback {

    void onLiveEvent(int event, LiveEvent liveEvent);

    void onLiveState(int state);
}
