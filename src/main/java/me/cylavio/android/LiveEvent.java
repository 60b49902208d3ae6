/*
 * An event of a live that LiveRoomCallback.onLiveEvent carries; the live rooms read no value of it.
 */
package me.cylavio.android;

public class LiveEvent {
}
