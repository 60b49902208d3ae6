/*
 * Answers skin UI actions for a PlayerController: switching live streams on its player and
 * building new players through PlayerHelper.
 */
package me.cylavio.android;

import android.view.SurfaceHolder;

import com.letv.controller.LetvPlayer;
import com.letv.skin.interfacev1.IActionCallback;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;

class SkinCallbackAdapter implements IActionCallback {
    final PlayerController owner;

    SkinCallbackAdapter(PlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void switchMultLive(String s) {
        // Assumes owner.player is a LetvPlayer; the cast throws otherwise.
        Logger.debugFormatted("switchMultLive: %s", s);
        ((LetvPlayer) owner.player).switchMultLive(s);
    }

    @Override
    public ISplayer createPlayerCallback(SurfaceHolder holder, String s, OnPlayStateListener playStateListener) {
        // Delegates to PlayerHelper.createPlayer with the owner's context.
        return PlayerHelper.createPlayer(owner.context, holder, s, playStateListener);
    }
}
