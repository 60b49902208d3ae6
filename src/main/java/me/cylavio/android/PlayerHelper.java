/*
 * Static helpers around the player library: starting a live-status query, building a player that
 * begins preparing a URL immediately, and reading or saving per-stream playback records through
 * PlayRecordManager. createPlayer wraps the caller's listener in PlayStateHandler, so that
 * handler's automatic reactions apply to every player built here.
 */
package me.cylavio.android;

import android.content.Context;
import android.view.SurfaceHolder;

import com.lecloud.dispatcher.play.entity.Config;
import com.lecloud.dispatcher.state.LiveStatusManager;
import com.lecloud.entity.LiveStatusCallback;
import com.letv.controller.LetvPlayer;
import com.letv.controller.PlayContext;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;

public class PlayerHelper {
    public static void requestLiveStatus(ISplayer player, LiveStatusCallback callback) {
        PlayContext context = (PlayContext) player.getPlayContext();
        // Without a play context or action info the method returns silently and the callback is
        // never invoked.
        if (context == null || context.getActionInfo() == null) {
            return;
        }
        LiveStatusManager.getActiveLiveStatus(context.getActionInfo().getActivityId(),
                context.getLiveId(),
                context.getStreamId(),
                context.getContext(),
                context.getJsProxy(),
                callback);
    }

    public static ISplayer createPlayer(Context context, SurfaceHolder holder, String url,
                                        OnPlayStateListener listener) {
        PlayContext ctx = new PlayContext(context);
        ctx.setUsePlayerProxy(false);
        ISplayer player = new LetvPlayer();
        player.setPlayContext(ctx);
        // init runs before the listener, display and data source are set; prepareAsync returns at
        // once and progress arrives through the listener.
        player.init();
        player.setOnPlayStateListener(new PlayStateHandler(listener, player));
        player.setDisplay(holder.getSurface());
        player.setDataSource(url);
        player.prepareAsync();

        return player;
    }

    public static long getSeekPosition(PlayContext ctx, String activityId, String streamId) {
        long seekTime = 0;
        PlayRecordManager pr = PlayRecordManager.getInstance(ctx.getContext());
        Config record = pr.getRecord(activityId, streamId);
        // With no saved record the result is 0 and the context's last position is left unchanged.
        if (record != null) {
            Logger.debugFormatted("seekTime: %s", record.getSeek());
            ctx.setLastPosition(record.getSeek());
            seekTime = record.getSeek();
        }
        return seekTime;
    }

    public static void reportPlayRecord(Context context, String activityId, String streamId, int type, int pos) {
        PlayRecordManager pr = PlayRecordManager.getInstance(context);
        pr.saveRecord(activityId, streamId, type, String.valueOf(pos));
    }
}
