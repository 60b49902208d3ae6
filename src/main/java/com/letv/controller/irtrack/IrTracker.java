/*
 * Bridges java.util Observable notifications to an IRTracker. Once it is added as an observer,
 * each update reads an int "state" from the Bundle passed as data. For the states it handles, it
 * sends one tracker event carrying the player's position and duration read at that moment.
 */
package com.letv.controller.irtrack;

import android.content.Context;
import android.os.Bundle;

import com.letv.controller.tracker.IRTracker;
import com.letv.universal.iplay.ISplayer;

import java.util.Observable;
import java.util.Observer;

/**
 * 播放统计: watches the player's events and sends the play, pause and end of the registered video
 * through IRTracker, with the position and duration at that moment.
 */
public class IrTracker implements Observer {
    private final IRTracker tracker;
    private final ISplayer player;

    public IrTracker(Context context, ISplayer player) {
        this.player = player;
        tracker = new IRTracker(context);
    }

    public void register(String videoId) {
        tracker.setVideoUnique(videoId);
        tracker.newVideoPlayInfo();
    }

    @Override
    public void update(Observable observable, Object data) {
        // data must be a Bundle, or the cast throws ClassCastException. A Bundle without "state"
        // yields 0, which falls to the default branch and sends nothing.
        int state = ((Bundle) data).getInt("state");
        switch (state) {
            case 2:
                tracker.sendVideoTracker(IRTracker.PLAY, player.getCurrentPosition(), player.getDuration());
                break;
            case 203:
                tracker.sendVideoTracker(IRTracker.PAUSE, player.getCurrentPosition(), player.getDuration());
                break;
            case 1:
            case 201:
                tracker.sendVideoTracker(IRTracker.END, player.getCurrentPosition(), player.getDuration());
                break;
            default:
                break;
        }
    }
}
