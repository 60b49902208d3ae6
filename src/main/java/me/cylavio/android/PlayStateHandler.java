/*
 * Passes each state to an optional inner listener, then reacts itself: state 4 mutes and starts
 * the player, state 1 resets it with "replay".
 */
package me.cylavio.android;

import android.os.Bundle;

import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;

final class PlayStateHandler implements OnPlayStateListener {
    final OnPlayStateListener listener;
    final ISplayer player;

    PlayStateHandler(OnPlayStateListener listener, ISplayer player) {
        this.listener = listener;
        this.player = player;
    }

    @Override
    public void videoState(int state, Bundle bundle) {
        // The inner listener, which may be null, sees the state before the reaction below.
        if (listener != null) {
            listener.videoState(state, bundle);
        }

        switch (state) {
            case 4:
                player.setVolume(0, 0);
                player.start();
                break;

            case 1:
                player.resetPlay("replay");
                break;

        }
    }
}
