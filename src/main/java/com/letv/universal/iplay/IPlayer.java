/*
 * Declares the calls a player core answers. An OnPlayStateListener receives its state codes with
 * their values in a Bundle, and the player's events also go out through the PlayObservable it
 * returns. The other methods set the source and surface, prepare and control playback, and answer
 * position, size and buffer queries.
 */
package com.letv.universal.iplay;

import android.os.Bundle;
import android.view.Surface;

import com.letv.universal.notice.PlayObservable;

import java.io.Serializable;

/**
 * 播放器接口: the calls every player core answers.
 */
public interface IPlayer extends Serializable {

    void setOnPlayStateListener(OnPlayStateListener listener);

    int prepareAsync();

    void setDisplay(Surface surface);

    void stop();

    void start();

    void pause();

    int getVideoWidth();

    int getVideoHeight();

    boolean isPlaying();

    void seekTo(long msec);

    long getCurrentPosition();

    long getDuration();

    void release();

    void reset();

    void setDataSource(String url);

    void setVolume(float leftVolume, float rightVolume);

    void init();

    String getPlayerId();

    void setParameter(String key, Bundle value);

    long getBufferPercentage();

    Object getAttribute();

    /**
     * The returned PlayObservable is an ObservablePlus, so a bare state reaches observers as
     * Bundle{"state": state}.
     */
    PlayObservable getPlayObservable();

    int getStatus();

    boolean suspend();

    void regain();
}
