package com.letv.controller;

/**
 * 贴片播放器: the player that plays what comes before the video (the ads); it tells how far it is.
 */
public interface SubstancePlayer {

    long getCurrentPosition();
}
