/*
 * Builds a LetvPlayer from a given play context and parameter bundle and attaches the listener and
 * display surface, but sets no data source and does not prepare, leaving those to the caller.
 */
package me.cylavio.android;

import android.os.Bundle;
import android.view.Surface;

import com.letv.controller.LetvPlayer;
import com.letv.controller.PlayContext;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;

// 创建player的工厂类
public class PlayerFactory {

    public static ISplayer createPlayer(PlayContext ctx, Bundle bundle,
                                        OnPlayStateListener listener,
                                        Surface surface) {
        ISplayer player = new LetvPlayer();
        player.setPlayContext(ctx);
        player.init();
        player.setParameter(player.getPlayerId(), bundle);
        player.setOnPlayStateListener(listener);
        // A null surface throws only after init and the other setup calls have run.
        if (surface != null) {
            player.setDisplay(surface);
        } else {
            throw new RuntimeException("surface is null!");
        }

        return player;
    }
}
