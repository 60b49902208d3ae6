/*
 * Relays SurfaceHolder lifecycle callbacks to the owning PlayerController and pushes surface size
 * changes to its player.
 */
package me.cylavio.android;

import android.view.SurfaceHolder;

import com.letv.universal.play.util.PlayerParamsHelper;

class SurfaceListener implements SurfaceHolder.Callback {
    final PlayerController owner;

    SurfaceListener(PlayerController owner) {
        this.owner = owner;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        owner.onSurfaceDestroyed();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Hands over the holder's Surface rather than the holder itself.
        owner.onSurfaceCreated(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size changes that arrive while owner.player is null are dropped, not replayed later.
        if (owner.player != null) {
            PlayerParamsHelper.setViewSizeChange(owner.player, width, height);
        }
    }
}
