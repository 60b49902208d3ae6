package com.letv.controller.interfacev1;

/**
 * 贴片播放回调: how the ad player (the substance player) reports its play.
 */
public interface OnSubstanceListener {

    void onStartPlay();

    void onPlayComplete();

    void onPlaying(int currentPosition);

    void onPlayPrepared();
}
