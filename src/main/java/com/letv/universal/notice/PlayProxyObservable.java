package com.letv.universal.notice;

/**
 * Events of a play proxy.
 */
public class PlayProxyObservable extends ObservablePlus {
}
