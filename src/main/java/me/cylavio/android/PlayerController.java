/*
 * Plays one Bundle (see BundleFactory) in a V4PlaySkin: it builds the skin, waits for the skin's
 * surface, then makes a LetvPlayer for it through PlayerFactory. Each player state goes to the
 * player (start once prepared, muted for a moment), to the skin (what it shows), to the live
 * status check (an event's lives) and to the views (the video's size). The activity hands on its
 * lifecycle; a surface that goes away releases the player and keeps its position.
 */
package me.cylavio.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;
import android.view.View;

import com.letv.controller.PlayContext;
import com.letv.skin.v4.V4PlaySkin;
import com.letv.universal.iplay.ISplayer;

public class PlayerController implements View.OnClickListener {
    final Activity context;
    ISplayer player;
    private final V4PlaySkin skin;
    private final Handler handler = new Handler();
    private PlayContext playContext;
    private Bundle bundle;
    private Surface surface;
    private boolean paused;

    public PlayerController(Activity context, V4PlaySkin skin) {
        this.context = context;
        this.skin = skin;
    }

    /** Plays the Bundle; a player already playing is released first. */
    public void play(Bundle bundle) {
        this.bundle = bundle;
        if (playContext == null) {
            SkinFactory.buildSkinWithCallback(skin, 1, bundle.getString("actionId"),
                    new SkinCallbackAdapter(this), false);
            skin.setOnPlayClickListener(this);
            playContext = new PlayContext(context);
            playContext.setVideoContentView(skin.getSurfaceView());
            skin.getSurfaceView().getHolder().addCallback(new SurfaceListener(this));
        }
        release();
        if (surface != null) {
            startPlayer();
        }
    }

    private void startPlayer() {
        player = PlayerFactory.createPlayer(playContext, bundle, new PlayStateRelay(this), surface);
        player.prepareAsync();
    }

    void onSurfaceCreated(Surface surface) {
        this.surface = surface;
        if (bundle != null && player == null) {
            startPlayer();
        }
    }

    void onSurfaceDestroyed() {
        surface = null;
        release();
    }

    void notifyPlayerState(int state, Bundle bundle) {
        switch (state) {
            case 4:
                if (!paused) {
                    player.setVolume(0f, 0f);
                    player.start();
                    handler.postDelayed(new UnmuteTask(this), 500);
                }
                break;
            default:
                break;
        }
    }

    void notifySkinState(int state, Bundle bundle) {
        skin.onPlayState(state, bundle, player.getCurrentPosition(), player.getDuration());
    }

    void notifyLiveState(int state, Bundle bundle) {
        if (state == 4001) {
            PlayerHelper.requestLiveStatus(player, new LiveStatusListener(this));
        }
    }

    void notifyViewState(int state, Bundle bundle) {
        if (state == 0) {
            skin.changeLayoutParams(bundle.getInt("width"), bundle.getInt("height"));
        }
    }

    @Override
    public void onClick(View view) {
        if (player == null) {
            return;
        }
        if (player.isPlaying()) {
            onPause();
        } else {
            onResume();
        }
    }

    public void onResume() {
        paused = false;
        if (player != null) {
            player.start();
        }
    }

    public void onPause() {
        paused = true;
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void onConfigurationChanged() {
        skin.requestLayout();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        release();
    }

    /** Stops and releases the player, keeping its position for the next one. */
    public void release() {
        if (player != null) {
            playContext.setLastPosition(player.getCurrentPosition());
            player.stop();
            player.release();
            player = null;
        }
    }
}
