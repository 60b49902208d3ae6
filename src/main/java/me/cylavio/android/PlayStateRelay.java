/*
 * Forwards every player state event from the player library to the owning PlayerController.
 */
package me.cylavio.android;

import android.os.Bundle;

import com.letv.universal.iplay.OnPlayStateListener;

class PlayStateRelay implements OnPlayStateListener {
    final PlayerController owner;

    PlayStateRelay(PlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void videoState(int state, Bundle bundle) {
        // Calls run in this fixed order: player, skin, live, then view.
        owner.notifyPlayerState(state, bundle);
        owner.notifySkinState(state, bundle);
        owner.notifyLiveState(state, bundle);
        owner.notifyViewState(state, bundle);
    }
}
