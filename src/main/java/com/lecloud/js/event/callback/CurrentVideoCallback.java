package com.lecloud.js.event.callback;

/**
 * What the JS tracker asks the player: position, progress and video size.
 */
public interface CurrentVideoCallback {

    long getCurrentPosition();

    float getCurrentPercent();

    int getVideoWidth();

    int getVideoHeight();
}
