/*
 * Plays one media path on this view's own surface and keeps playback tied to the surface and
 * screen lifecycle. setDataSource only stores the path and a resume position; the player is built
 * when the surface is created and released again in stop when the surface is destroyed. Each
 * player state change goes to the registered observers first, and then the view reacts to it.
 * Screen-off pauses playback and user-present starts it again. setDataSource must run before the
 * surface is created, or createOnePlayer throws.
 */
package com.letv.universal.playview;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.lecloud.leutils.LeLog;
import com.lecloud.receiver.ScreenObserver;
import com.lecloud.receiver.ScreenObserver.ScreenStateListener;
import com.letv.universal.iplay.IPlayer;
import com.letv.universal.iplay.OnPlayStateListener;
import com.letv.universal.notice.ObservablePlus;
import com.letv.universal.play.util.PlayerParamsHelper;
import com.letv.universal.playercore.MediaPlayerPlus;
import com.letv.universal.widget.ReSurfaceView;

import java.util.Observer;

/**
 * 自定义的播放View，继承于ReSurfaceView
 */
public class VideoView extends ReSurfaceView implements SurfaceHolder.Callback, ScreenStateListener {
    private static final String TAG = "VideoView";

    /**
     * Written by setDataSource and by stop, and read in createOnePlayer to seek before preparing;
     * a value of zero or less means playback starts from the beginning.
     */
    private long lastPosition = 0;//上次播放位置

    private ScreenObserver screenObserver;

    public VideoView(Context context) {
        super(context);
        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors; registering as the SurfaceHolder callback is what makes
     * surfaceCreated build the player, and obs must exist before addCallback or playListener use
     * it.
     */
    private void initView(Context context) {
        setKeepScreenOn(true);
        getHolder().addCallback(this);
        this.obs = new ObservablePlus();
        screenObserver = new ScreenObserver(context);
        screenObserver.startObserver(this);
    }

    private String   path;

    public void setDataSource(String path) {
        setDataSource(path, 0);
    }

    /**
     * Only affects the next player that is created; a player that is already running is not
     * touched.
     */
    public void setDataSource(String path, long lastPosition) {
        this.lastPosition = lastPosition;
        this.path = path;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG,"[videoView][onConfigurationChanged]");
        super.onConfigurationChanged(newConfig);
        // In VideoViewSizeHelper's four-argument setVideoLayout, -1 keeps the current layout mode
        // and an aspect ratio of 0 falls back to the video's own ratio.
        setVideoLayout(-1, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the observer after stopping it means a second detach does not stop it again.
        if (screenObserver != null){
            screenObserver.stopObserver();
            screenObserver = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Passing null clears every observer instead of adding one.
     */
    public void addCallback(Observer playerObserver) {
        if (playerObserver == null)
            obs.deleteObservers();
        else
            obs.addObserver(playerObserver);
    }

    ObservablePlus obs;

    /**
     * 播放状态监听器
     */
    OnPlayStateListener playListener = new OnPlayStateListener() {

        @Override
        public void videoState(int state, Bundle bundle) {
            // Observers hear every state, including the ones the switch below ignores.
            obs.notifyObserverState(state);
            switch (state) {
                case 0:
                    if (player != null) {
                        // State 0 hands the player's reported video size to onVideoSizeChange so
                        // the view can resize.
                        onVideoSizeChange(player.getVideoWidth(), player.getVideoHeight());
                    }
                    break;
                case 4:
                    if (player != null) {
                        // State 4 starts playback automatically; apart from onUserPresent, nothing
                        // else in this class calls start.
                        player.start();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    IPlayer player;

    private void createOnePlayer(Surface surface) {
        Log.d(TAG,"[videoView] createOnePlayer");
        // An existing instance is reused, but init and the full setup below run every time.
        if (null == player) {
            player = new MediaPlayerPlus();
        }
        player.init();
        PlayerParamsHelper.setDecoder(player, PlayerParamsHelper.HARDWARE_DECODER);
        player.setOnPlayStateListener(playListener);
        player.setDisplay(surface);
        if (path != null) {
            ((MediaPlayerPlus) player).setContext(getContext());
            player.setDataSource(path);
            // The seek is issued before prepareAsync, so the saved position is applied to the new
            // preparation.
            if (lastPosition > 0) {
               player.seekTo(lastPosition);
            }
            player.prepareAsync();
        } else {
            // Thrown from surfaceCreated, so a missing path fails on the surface callback.
            throw new RuntimeException("url is null");
        }
    }

    private void setSurfaceViewChange(int w, int h) {
        if (player != null) {
            PlayerParamsHelper.setViewSizeChange(player, w, h);
        }
    }

    public void stop() {

        if (player != null) {
            LeLog.d(TAG, "stop()");
            // The position is read before reset so that it survives the release; status 5 resets
            // it to 0, so the next player starts from the beginning.
            lastPosition = player.getCurrentPosition();
            if (player.getStatus() == 5) {
                lastPosition = 0;
            }
            player.reset();
            player.pause();
            player.stop();
            player.release();
            // Clearing the reference lets the next surfaceCreated build a fresh player.
            player = null;
        }
    }

    public IPlayer getPlayer() {
        return player;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Skips creation when a player already exists, so a surface that is recreated does not
        // stack players.
        if (player == null) {
            LeLog.d(TAG, "surfaceCreated()");
            createOnePlayer(holder.getSurface());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        // Passes the new surface size to the player; nothing happens when no player exists.
        setSurfaceViewChange(width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LeLog.d(TAG, "surfaceDestroyed()");
        if (player != null) {
            // Releasing here saves lastPosition, so the next surfaceCreated resumes from it.
            stop();
        }
        LeLog.d(TAG, " ok!");
    }

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
        if (player != null){
            player.pause();
        }
    }

    @Override
    public void onUserPresent() {
        if (player != null){
            player.start();
        }
    }
}
