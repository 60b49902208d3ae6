/*
 * Forwards player state callbacks to LetvPlayer's handler as Messages whose what is the state and
 * whose obj is the Bundle, so the states are handled on that handler's thread.
 */
package com.letv.controller;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.lecloud.leutils.LeLog;
import com.letv.universal.iplay.OnPlayStateListener;

class PlayStateForwarder implements OnPlayStateListener {
    PlayStateForwarder(LetvPlayer player) {
        this.player = player;
    }

    final LetvPlayer player;

    @Override
    public void videoState(int state, Bundle bundle) {
        if (state == 5) {
            LeLog.d("123", "current" + this.player.playContext.getLiveCurrentTime() + "   end:" + this.player.playContext.getLiveEndTime());
        }

        // When a live stream has a known end time and the current time has reached it,
        // buffer-start state 5 is replaced by state 1; for example, end 3600 with current 3600
        // yields 1, while an end of 0 leaves 5 unchanged.
        if (state == 5 && this.player.playContext.getLiveEndTime() > 0L && this.player.playContext.getLiveCurrentTime() >= this.player.playContext.getLiveEndTime()) {
            state = 1;
            LeLog.d("LetvPlayer", "[live to vod] play state buffer start -> complete");
        }
        Log.e("LetvPlayer", "状态机" + state);
        Message message = this.player.playerHandler.obtainMessage();
        message.what = state;
        message.obj = bundle;
        this.player.playerHandler.sendMessage(message);
    }
}
