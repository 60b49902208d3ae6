/*
 * Wraps a MediaPlayerPlus and, when the context turns the play proxy on, also a PlayProxy, an
 * AdPlayer and a JsTrackerProxy, all wired in init. setPlayContext must come before init, and init
 * before the playback calls, because they go straight to mediaPlayer. Every state change passes
 * through notifyPlayListener, which puts the state into a Bundle, calls the listener and then
 * notifies the observable's observers. In proxy mode, prepareAsync only starts the URL request,
 * and update prepares the media player when state 4002 brings the URL. Time-shift URLs come
 * through onGetTimeShirtUrl instead.
 */
package com.letv.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.lecloud.entity.ActionInfo;
import com.lecloud.entity.LiveInfo;
import com.lecloud.leutils.LeLog;
import com.letv.controller.interfacev1.OnTimeShirtListener;
import com.letv.controller.model.PlayProxyModel;
import com.letv.universal.iplay.IPlayProxy;
import com.letv.universal.iplay.IPlayer;
import com.letv.universal.iplay.ISplayer;
import com.letv.universal.iplay.OnPlayStateListener;
import com.letv.universal.notice.PlayObservable;
import com.letv.universal.playercore.MediaPlayerPlus;

import java.util.Date;
import java.util.Observable;
import java.util.Observer;

/**
 * 乐视云播放器: plays a video, a live or an event live. With the play proxy on, the play Bundle
 * goes to a PlayProxy, which asks the video cloud for the play URL (and the ads, played first by
 * the AdPlayer); without it the data source is played as given. Player and proxy events reach the
 * state listener and the player's observable, which the tracker, monitor and watermark watch.
 */
public class LetvPlayer implements ISplayer, OnTimeShirtListener, Observer {
    private static final long serialVersionUID = 1L;
    private static final String TAG = "LetvPlayer";

    /**
     * Set by setPlayContext; init and usesPlayProxy read it without a null check.
     */
    PlayContext playContext;
    final Handler playerHandler = new LetvPlayerHandler(this);
    OnPlayStateListener playStateListener;
    /**
     * Created in init, so the playback calls that use it throw NullPointerException before init.
     */
    IPlayer mediaPlayer;
    /**
     * Set only in proxy mode; release checks it for null.
     */
    IPlayer substancePlayer;
    IPlayProxy<PlayProxyModel> playProxy;
    private final PlayObservable playObservable = new PlayObservable();
    private Surface surface;
    /**
     * The last plain URL, either given by the caller or taken from a 4002 bundle.
     */
    private String dataSource;
    /**
     * The full URL bundle from the proxy or from time shift; resetPlayback prefers it over
     * dataSource.
     */
    private Bundle urlBundle;

    @Override
    public void setPlayContext(Object playContext) {
        this.playContext = (PlayContext) playContext;
    }

    @Override
    public Object getPlayContext() {
        return playContext;
    }

    @Override
    public void init() {
        MediaPlayerPlus player = new MediaPlayerPlus();
        player.setContext(playContext.getContext());
        player.init();
        mediaPlayer = player;
        // The forwarder takes this player rather than the listener, so a listener set later is
        // still reached.
        mediaPlayer.setOnPlayStateListener(new PlayStateForwarder(this));
        PlayerMonitor monitor = new PlayerMonitor();
        monitor.setPlayContext(playContext);
        // release drops every observer added here, including the proxy's and the tracker's.
        playObservable.addObserver(monitor);
        playObservable.addObserver(new WatermarkObserver(playContext));
        if (usesPlayProxy()) {
            PlayProxy proxy = createPlayProxy(this, playContext);
            playProxy = proxy;
            // The player is both a proxy callback and, through update, the one that acts on the
            // URL and definition results.
            proxy.addCallback(this);
            playObservable.addObserver(proxy);
            AdPlayer adPlayer = new AdPlayer(playContext, new SubstanceEventListener(this));
            substancePlayer = adPlayer;
            proxy.addCallback(adPlayer);
            JsTrackerProxy tracker = new JsTrackerProxy(this, proxy);
            proxy.addCallback(tracker);
            playObservable.addObserver(tracker);
        }
        // State 205 is sent only after all observers are attached, so the tracker and the monitor
        // receive it too.
        notifyPlayListener(205, null);
    }

    /**
     * Protected so that a subclass can supply its own PlayProxy; switchMultLive depends on the
     * result being a PlayProxy.
     */
    protected PlayProxy createPlayProxy(LetvPlayer splayer, PlayContext playContext) {
        return new PlayProxy(splayer, playContext);
    }

    public boolean usesPlayProxy() {
        return playContext.isUsePlayerProxy();
    }

    public IPlayProxy<PlayProxyModel> getPlayProxy() {
        return playProxy;
    }

    public IPlayer getAdPlayer() {
        return substancePlayer;
    }

    @Override
    public PlayObservable getPlayObservable() {
        return playObservable;
    }

    @Override
    public void setOnPlayStateListener(OnPlayStateListener listener) {
        playStateListener = listener;
        // Before init only the field is stored, and init installs the forwarder. After init, a
        // fresh forwarder replaces any ResetPlayerListener set by onGetTimeShirtUrl.
        if (mediaPlayer != null) {
            mediaPlayer.setOnPlayStateListener(new PlayStateForwarder(this));
        }
    }

    @Override
    public void setParameter(String key, Bundle value) {
        // The key is ignored: only the Bundle goes to the proxy, and only in proxy mode.
        if (playProxy != null && value != null) {
            playProxy.setParameter(value);
        }
    }

    @Override
    public void setDataSource(String url) {
        dataSource = url;
        // In proxy mode the URL is only kept; on 4002 the proxy's URL replaces it.
        if (!usesPlayProxy()) {
            mediaPlayer.setDataSource(url);
        }
    }

    @Override
    public void setDisplay(Surface surface) {
        this.surface = surface;
        // Kept so that every later reset can attach the same surface again.
        mediaPlayer.setDisplay(surface);
    }

    /** With the proxy on, asks it for the play URL; the player prepares once it arrives. */
    @Override
    public int prepareAsync() {
        if (usesPlayProxy()) {
            playProxy.requestAsync();
        } else {
            // Without the proxy, state 200 goes out with the stored URL and an empty sid before
            // preparing; the method always returns 0.
            notifyPrepare(dataSource, "");
            mediaPlayer.prepareAsync();
        }
        return 0;
    }

    private void notifyPrepare(String url, String sid) {
        Bundle bundle = new Bundle();
        // The flag is true for any non-null URL, even an empty one, and false when no data source
        // was set.
        bundle.putBoolean("getUrlFlag", url != null);
        bundle.putString("url", url);
        bundle.putString("sid", sid);
        notifyPlayListener(200, bundle);
    }

    @Override
    public void start() {
        mediaPlayer.start();
        Bundle bundle = new Bundle();
        bundle.putInt("status", 1);
        notifyPlayListener(202, bundle);
    }

    @Override
    public void pause() {
        mediaPlayer.pause();
        notifyPlayListener(203, null);
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
        // The proxy is stopped as well, so a pending URL request doesn't start playback again.
        if (playProxy != null) {
            playProxy.stop();
        }
        notifyPlayListener(201, null);
    }

    @Override
    public void release() {
        mediaPlayer.release();
        if (substancePlayer != null) {
            substancePlayer.release();
        }
        if (playProxy != null) {
            playProxy.release();
        }
        // State 204 is sent before the observers are removed, so they receive this last notice;
        // after that the observable has no observers left.
        notifyPlayListener(204, null);
        playObservable.deleteObservers();
    }

    @Override
    public void reset() {
        mediaPlayer.reset();
        // Unlike the other controls, reset sends no state.
        if (playProxy != null) {
            playProxy.reset();
        }
    }

    @Override
    public void seekTo(long msec) {
        mediaPlayer.seekTo(msec);
        Bundle bundle = new Bundle();
        bundle.putLong("seekTime", msec);
        // The duration is read after the seek call; the bundle carries the target and the duration
        // with state 206.
        bundle.putLong("duration", mediaPlayer.getDuration());
        notifyPlayListener(206, bundle);
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    @Override
    public String getPlayerId() {
        return "letvplayer";
    }

    @Override
    public long getBufferPercentage() {
        return mediaPlayer.getBufferPercentage();
    }

    @Override
    public Object getAttribute() {
        return null;
    }

    @Override
    public int getStatus() {
        return mediaPlayer.getStatus();
    }

    @Override
    public boolean suspend() {
        return mediaPlayer.suspend();
    }

    @Override
    public void regain() {
        mediaPlayer.regain();
    }

    @Override
    public void resetPlay(String reason) {
        LeLog.d(TAG, "resetPlay() " + reason);
        resetPlayback();
    }

    /** Plays the current URL again from its start. */
    public void resetPlayback() {
        // urlBundle is set after a 4002 or a time shift; otherwise the plain URL is played. The
        // cast holds because init always assigns a MediaPlayerPlus.
        mediaPlayer.reset();
        if (urlBundle != null) {
            ((MediaPlayerPlus) mediaPlayer).setDataSource(urlBundle);
        } else {
            mediaPlayer.setDataSource(dataSource);
        }
        if (surface != null) {
            mediaPlayer.setDisplay(surface);
        }
        mediaPlayer.prepareAsync();
    }

    /**
     * Only usable in proxy mode; elsewhere playProxy is null and the cast fails.
     */
    public void switchMultLive(String liveId) {
        ((PlayProxy) playProxy).switchMultLive(liveId);
    }

    void handlePlayerMessage(Message message) {
        // obj must be a Bundle or null; any other type throws ClassCastException.
        notifyPlayListener(message.what, (Bundle) message.obj);
    }

    /** Tells the state listener and then the player's observers. */
    void notifyPlayListener(int state, Bundle bundle) {
        // A passed bundle is changed in place by adding "state"; a null one is replaced, so
        // notifyPlayListener(203, null) delivers a bundle holding only state 203.
        Bundle data = bundle != null ? bundle : new Bundle();
        data.putInt("state", state);
        if (playStateListener != null) {
            playStateListener.videoState(state, data);
        }
        playObservable.notifyObserverPlus(data);
    }

    /**
     * Proxy events: a play URL, the definitions (the chosen one is then asked for), the event's
     * lives, media info and errors.
     */
    @Override
    public void update(Observable observable, Object arg) {
        // arg must be a Bundle; a missing "state" reads as 0 and falls to the default case.
        Bundle bundle = (Bundle) arg;
        int state = bundle.getInt("state");
        switch (state) {
            case 4002:
                if (playContext.isTimeShirtSeeking()) {
                    break; // the time-shift controller hands this URL to onGetTimeShirtUrl
                }
                // Remembered so that resetPlayback can play this same URL again.
                urlBundle = bundle;
                dataSource = bundle.getString("url");
                mediaPlayer.reset();
                ((MediaPlayerPlus) mediaPlayer).setDataSource(bundle);
                if (surface != null) {
                    mediaPlayer.setDisplay(surface);
                }
                // The URL and sid are reported as state 200 before preparing, the same way the
                // non-proxy path does.
                notifyPrepare(dataSource, bundle.getString("sid"));
                mediaPlayer.prepareAsync();
                // A saved position above 0 is sought right after prepareAsync; for example, 30000
                // resumes at 30 s.
                if (playContext.getLastPosition() > 0) {
                    mediaPlayer.seekTo(playContext.getLastPosition());
                }
                break;
            case 4000:
                // The definitions arrived: tell the listeners, then play the one the server chose,
                // or the first one.
                notifyPlayListener(state, bundle);
                String definition = playContext.getDefinationIdByType(playContext.getCurrentDefinationType());
                // With no id for the current type, no request is made and playback doesn't start.
                if (definition != null) {
                    playProxy.requestByDefination(definition);
                }
                break;
            case 4001:
                ActionInfo actionInfo = (ActionInfo) bundle.getSerializable("data");
                playContext.setActionInfo(actionInfo);
                notifyPlayListener(state, bundle);
                String liveId = playContext.getLiveId();
                // A live id already in the context wins; otherwise the first playable live of the
                // action is used, and with neither nothing is switched.
                if (TextUtils.isEmpty(liveId) && actionInfo != null) {
                    LiveInfo live = actionInfo.getFirstCanPlayLiveInfo();
                    liveId = live != null ? live.getLiveId() : null;
                }
                if (!TextUtils.isEmpty(liveId)) {
                    playContext.setLiveId(liveId);
                    switchMultLive(liveId);
                }
                break;
            case 4003:
                Bundle error = new Bundle();
                try {
                    // The text code becomes an int: a missing or non-numeric code such as "E12"
                    // becomes 0, and it is reported as state 400 with errorCode and errorMsg.
                    error.putInt("errorCode", Integer.parseInt(bundle.getString("erCode")));
                } catch (NumberFormatException e) {
                    error.putInt("errorCode", 0);
                }
                error.putString("errorMsg", bundle.getString("erMsg"));
                notifyPlayListener(400, error);
                break;
            default:
                // Any other proxy state is passed on unchanged.
                notifyPlayListener(state, bundle);
                break;
        }
    }

    /**
     * A time-shift URL: the media player plays it under a ResetPlayerListener, which hands the
     * player back to the state listener once it has started.
     */
    @Override
    public void onGetTimeShirtUrl(String url, Bundle extra) {
        dataSource = url;
        urlBundle = extra;
        mediaPlayer.setOnPlayStateListener(new ResetPlayerListener(this));
        // This is the same reset, source, display and prepare sequence as 4002, but without the
        // 200 notice or the seek to the last position.
        mediaPlayer.reset();
        ((MediaPlayerPlus) mediaPlayer).setDataSource(extra);
        if (surface != null) {
            mediaPlayer.setDisplay(surface);
        }
        mediaPlayer.prepareAsync();
    }

    @Override
    public void onGetTimeShirtPosition(Date startTime, Date endTime, Date curRealTime) {
        Bundle bundle = new Bundle();
        // The three times go out as epoch milliseconds with state 4214.
        bundle.putLong("startTime", startTime.getTime());
        bundle.putLong("endTime", endTime.getTime());
        bundle.putLong("curRealTime", curRealTime.getTime());
        notifyPlayListener(4214, bundle);
    }

    @Override
    public void onGetTimeShirtError(int errorType, Bundle extra) {
        // errorType is not put into the bundle; only extra goes out, with state 4217.
        notifyPlayListener(4217, extra);
    }
}
