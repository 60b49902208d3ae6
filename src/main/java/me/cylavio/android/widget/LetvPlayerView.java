/*
 * Hosts a ReSurfaceView and drives an ISplayer on it: preparePlayer builds a new player on a given
 * Surface, and releasePlayer tears it down while remembering the position. setBundle must come
 * after inflation. It registers the surface callback, fixes the surface to 16:9 and builds the
 * PlayContext that preparePlayer needs. The static accessors let code outside the class prepare,
 * release and reach the private player. Every state the player reports lands in videoState, which
 * fans it out to the handlers and to the StateListener.
 */
package me.cylavio.android.widget;

import me.cylavio.android.SurfaceCallback;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.widget.RelativeLayout;

import com.lecloud.entity.LiveInfo;
import com.letv.controller.PlayContext;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;
import com.letv.universal.widget.ReSurfaceView;

import java.util.Iterator;
import java.util.Map;

import me.cylavio.android.AspectRatioHelper;
import me.cylavio.android.Logger;
import me.cylavio.android.PlayerFactory;
import me.cylavio.android.R;

public class LetvPlayerView extends RelativeLayout implements OnPlayStateListener {

    private ReSurfaceView surfaceView;
    private boolean autoStart = true;
    /**
     * Constructed with this view and added to the surface holder only in bindSurface.
     */
    private final SurfaceHolder.Callback surfaceCallback = new SurfaceCallback(this);
    private StateListener stateListener;
    /**
     * These arguments go to PlayerFactory and are read for the "playMode" key. They must be set
     * through setBundle before a player is prepared.
     */
    private Bundle playerParams;
    private PlayContext playContext;
    /**
     * releasePlayer saves the playback position here, and preparePlayer seeks back to it. Zero
     * means no saved position.
     */
    private long lastPosition;
    private ISplayer player;

    public static void releasePlayerOf(LetvPlayerView playerView) {
        playerView.releasePlayer();
    }

    public static void preparePlayerOf(LetvPlayerView playerView, Surface surface) {
        playerView.preparePlayer(surface);
    }

    public static ISplayer playerOf(LetvPlayerView playerView) {
        return playerView.player;
    }

    public LetvPlayerView(Context context) {
        super(context);
    }

    public LetvPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LetvPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public LetvPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        surfaceView = (ReSurfaceView) findViewById(R.id.surface_view);
    }

    public void setBundle(Bundle args) {
        playerParams = args;
        bindSurface();
        initPlayContext();
    }

    public ISplayer getISplayer() {
        return player;
    }

    public void setStateListener(StateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void stopPlayback() {
        releasePlayer();
    }

    private void bindSurface() {
        surfaceView.getHolder().addCallback(surfaceCallback);
        // fix content size
        AspectRatioHelper.applyAspectRatio(surfaceView, 16, 9);
    }

    private void initPlayContext() {
        playContext = new PlayContext(getContext());
        playContext.setVideoContentView(surfaceView.getMysef());
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (surfaceView != null) {
            surfaceView.setVideoLayout(-1, 0.0F);
        }
    }

    /**
     * Saves the position before tearing down. Nulling the field makes a second call do nothing and
     * makes preparePlayer start from a fresh player.
     */
    private void releasePlayer() {
        if (player != null) {
            lastPosition = player.getCurrentPosition();
            player.stop();
            player.reset();
            player.release();
            player = null;
        }
    }

    private void preparePlayer(Surface surface) {
        player = PlayerFactory.createPlayer(playContext, playerParams, this, surface);
        player.setDataSource("");
        // The saved position is restored only when an earlier release recorded one and playMode is
        // 4100. Otherwise the new player starts from its default position.
        if (lastPosition > 0 && playerParams.getInt("playMode") == 4100) {
            player.seekTo(lastPosition);
        }
        Logger.error("mISplayer.prepareAsync");
        playerOf(this).prepareAsync();
    }

    /**
     * Every reported state passes through all four handlers in turn. Each handler switches on the
     * state code and ignores codes it does not handle.
     */
    @Override public void videoState(int state, Bundle info) {
        Logger.errorFormatted("videoState.state %s", state);
        handleUnusedState(state, info);
        handleMessageState(state, info);
        handlePlayerEvent(state, info);
        handleLiveEvent(state, info);
    }

    private void handleMessageState(int state, Bundle info) {
        switch (state) {
            case 400:
                int errorCode = info.getInt("errorCode");
                String errorMsg = info.getString("errorMsg");
                break;
            case 4000:
                // 清晰度列表
                if (playContext != null) {
                    Map<Integer, String> definitions = playContext.getDefinationsMap();
                    if (definitions != null && definitions.entrySet() != null) {
                        Iterator<Map.Entry<Integer, String>> iterator = definitions.entrySet().iterator();
                        while (iterator != null && iterator.hasNext()) {
                            Map.Entry<Integer, String> s = iterator.next();
                            Integer key = s.getKey();
                            String vaule = s.getValue();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void handlePlayerEvent(int state, Bundle info) {
        Logger.errorFormatted("handlePlayerEvent state: %s", state);
        // The listener is called for every state before any handling, so setStateListener must be
        // called before the player starts reporting.
        stateListener.onStateChanged(state);
        switch (state) {
            case 0:
                if (surfaceView != null && player != null) {
                    // Resizes the surface to the video size the player reports.
                    surfaceView.onVideoSizeChange(player.getVideoWidth(), player.getVideoHeight());
                    int mVideoWidth = info.getInt("width");
                    int mVideoHeight = info.getInt("height");
                }
                break;
            case 4:
                // 开始播放
                if (player != null) {
                    // Playback begins here in response to state 4, not directly after
                    // prepareAsync.
                    player.start();
                }
                break;
            default:
                break;
        }
    }

    private void handleLiveEvent(int state, Bundle info) {
        switch (state) {
            case 4001:
                // On state 4001, the first playable live stream from the context's action info
                // becomes the live id. Nothing changes if none is playable.
                LiveInfo currentLiveInfo = playContext.getActionInfo().getFirstCanPlayLiveInfo();
                if (currentLiveInfo != null) {
                    playContext.setLiveId(currentLiveInfo.getLiveId());
                }
                break;
            case 4209:
                String time = info.getString("liveId");
                break;
            default:
                break;
        }
    }

    private void handleUnusedState(int state, Bundle info) {
        switch (state) {
            default:
                break;
        }
    }
}
