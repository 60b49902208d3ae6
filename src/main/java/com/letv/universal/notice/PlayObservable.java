package com.letv.universal.notice;

/**
 * Events of a player.
 */
public class PlayObservable extends ObservablePlus {
}
