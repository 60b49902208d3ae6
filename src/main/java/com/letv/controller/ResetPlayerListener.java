/*
 * Listens for states while a time-shift URL is played. Success (state 2) notifies the play
 * listener with 4216, and failure (100 or 101) notifies it with 4217. After either, playback is
 * reset and the player's regular state listener is restored. State 4 only starts the media player.
 */
package com.letv.controller;

import android.os.Bundle;

import com.lecloud.leutils.LeLog;
import com.letv.universal.iplay.OnPlayStateListener;

class ResetPlayerListener implements OnPlayStateListener {
    final LetvPlayer player;

    ResetPlayerListener(LetvPlayer player) {
        this.player = player;
    }

    /**
     * Restoring playStateListener after the reset means this listener stops receiving states after
     * the first success or failure.
     */
    private void resetPlayer() {
        LeLog.d("LetvPlayer", "resetPlayer()");
        this.player.resetPlayback();
        this.player.setOnPlayStateListener(this.player.playStateListener);
    }

    @Override
    public void videoState(int state, Bundle bundle) {
        LeLog.d("LetvPlayer", "videoState() onGetTimeShirtUrl msg:" + state);
        switch (state) {
            case 2:
                this.player.notifyPlayListener(4216, null);
                this.resetPlayer();
                break;
            case 4:
                this.player.mediaPlayer.start();
                break;
            case 100:
            case 101:
                this.player.notifyPlayListener(4217, null);
                this.resetPlayer();
        }

    }
}
