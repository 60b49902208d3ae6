/*
 * Hands every Message delivered to this Handler straight to LetvPlayer.handlePlayerMessage, on the
 * thread of the Looper the Handler is bound to.
 */
package com.letv.controller;

import android.os.Handler;
import android.os.Message;

class LetvPlayerHandler extends Handler {
    LetvPlayerHandler(LetvPlayer player) {
        this.player = player;
    }

    final LetvPlayer player;

    @Override
    public void handleMessage(Message message) {
        this.player.handlePlayerMessage(message);
    }
}
