/*
 * Wraps a native LecPlayer behind the IPlayer interface, forwarding playback calls such as
 * prepare, start, seek and release to it after a null check. init must run before the other calls:
 * it creates the native player and registers leCallback. leCallback turns each native event into a
 * Message on handler, so handlPlayerState runs on the thread that built this object.
 * handlPlayerState maps native event codes to the numeric states given to the OnPlayStateListener
 * and records the video size that getVideoWidth and getVideoHeight return.
 */
package com.letv.universal.playercore;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Surface;

import com.lecloud.config.LeCloudPlayerConfig;
import com.lecloud.leutils.LeLog;
import com.lecloud.test.usetime.UseTimeResult;
import com.letv.lecplayer.LecPlayer;
import com.letv.universal.iplay.IPlayer;
import com.letv.universal.iplay.OnPlayStateListener;
import com.letv.universal.notice.PlayObservable;

/**
 * 封装完的LecPlayer
 */
public class LecPlayerPlus implements IPlayer {
	private static final long serialVersionUID = -84366818818011309L;
	private OnPlayStateListener playStateListener;
    public static final String LECPLAYER = "lecplayer";
    protected static final String TAG = "LecPlayer";
    private int decode_mode_flag = 1;

    private int height = 0;
    private int width = 0;

    /**
     * Receives native events and reposts them unchanged through handler; the event code becomes
     * msg.what and its payload becomes msg.obj.
     */
    LecPlayer.PlayerCallback leCallback = new LecPlayer.PlayerCallback() {
        @Override
        public void callback(int event, Object data) {
            Log.d(TAG, "callback event:" + event);

            Message msg = handler.obtainMessage();
            msg.what = event;
            msg.obj = data;
            handler.sendMessage(msg);
        }
    };

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handlPlayerState(msg);
        }
    };

    // 播放器raw区
    private LecPlayer lecplayer = new LecPlayer();

    @Override
    public void init() {
        if (lecplayer != null) {
            // create must come first so that setCallback can route the native events into
            // leCallback; outside developer mode one extra native parameter is then applied.
            lecplayer.create();
            lecplayer.setCallback(leCallback);
            lecplayer.setNavieListener();
            if (!LeCloudPlayerConfig.getInstance().isDeveloperMode()) {
                lecplayer.setParameter(301, 16, 0);
            }
        }
    }

    @Override
    public int prepareAsync() {
        // Returns 0 once prepare has been issued, and -1 only when there is no native player.
        int iprecord = -1;
        if (lecplayer != null) {
            lecplayer.prepare();
            iprecord = 0;
        }
        return iprecord;
    }

    @Override
    public void setDisplay(Surface surface) {
        if (lecplayer != null) {
            lecplayer.setSurface(surface);
        }
    }

    @Override
    public void stop() {
        if (lecplayer != null) {
            LeLog.d("LecPlayer", "stop()");
            lecplayer.stop();
            LeLog.d("LecPlayer", "stop() ok!");
        }
    }

    @Override
    public void start() {
        if (lecplayer != null)
            lecplayer.start();
    }

    @Override
    public void pause() {
        if (lecplayer != null)
            lecplayer.pause();
    }

    @Override
    public int getVideoWidth() {
        return width;
    }

    @Override
    public int getVideoHeight() {
        return height;
    }

    @Override
    public boolean isPlaying() {
        boolean bIsPlaying = false;
        if (lecplayer != null) {
            // Only native status 2 counts as playing; any other status, or a missing player,
            // yields false.
            bIsPlaying = (lecplayer.getStatus() == 2) ? true : false;
        }
        return bIsPlaying;
    }

    @Override
    public void seekTo(long msec) {
        if (lecplayer != null) {
            // The second seek argument depends on direction: 1 when the target lies past the
            // current position, 0 otherwise. For example, at position 5000, seekTo(8000) passes 1,
            // while seekTo(3000) or seekTo(5000) passes 0.
            if (msec > lecplayer.getPosition()) {
                lecplayer.seek(msec, 1);
            } else {
                lecplayer.seek(msec, 0);
            }
        }
    }

    @Override
    public long getCurrentPosition() {
        long position = 0;
        if (lecplayer != null) {
            position = lecplayer.getPosition();
        } else {
            LeLog.d("LecPlayer", "getCurrentPosition() lecplayer is null ! position is 0 !");
        }
        return position;
    }

    @Override
    public long getDuration() {
        long duration1 = 0;
        if (lecplayer != null)
            duration1 = lecplayer.getDuration();
        return duration1;
    }

    @Override
    public void release() {
        if (lecplayer != null) {
            LeLog.d("LecPlayer", "release()");
            // The callback is cleared before release, so leCallback is no longer registered when
            // the native player is torn down.
            lecplayer.setCallback(null);
            lecplayer.release();
            LeLog.d("LecPlayer", "ok!");
        }
    }

    @Override
    public void reset() {

    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void setDataSource(String uri) {
        if (lecplayer != null) {
            // Null or empty URIs are ignored without any error.
            if (uri != null && uri.isEmpty() == false)
                lecplayer.setUrl(uri);
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (lecplayer != null) {
            // Only the left value is passed to the native player; right is not used.
            lecplayer.set_volume(left);
        }
    }

    public int suspend(int suspend) {
        if (lecplayer != null)
            return lecplayer.suspend(suspend);
        return -1;
    }

    final void handlPlayerState(Message msg) {
        // translate native player events into OnPlayStateListener states
        switch (msg.what) {
        case 0: {
            if (playStateListener != null)
                playStateListener.videoState(4, null);
            break;
        }
        case 1: {
            if (playStateListener != null)
                playStateListener.videoState(1, null);
            break;
        }
        case 2: {
            LeLog.d(TAG, "LecPlayer.lec_player_event_video_size");
            // Width and height are recorded only while a listener is attached, so without one the
            // getters keep their last values, initially 0. The payload is an int array of width
            // then height, for example {1280, 720}.
            if (playStateListener != null) {
                LeLog.d(TAG, "LecPlayer.lec_player_event_video_size callback");
                int[] sizes = (int[]) msg.obj;

                width = sizes[0];
                height = sizes[1];

                Bundle bundle = new Bundle();
                bundle.putInt("state", 0);
                bundle.putInt("width", width);
                bundle.putInt("height", height);
                playStateListener.videoState(0, bundle);
            }
            break;
        }
        case 3: {
            Log.d(TAG, "first render");
            // Closes the two UseTimeResult timers keyed by these tags when the first frame
            // renders.
            UseTimeResult.endByTag("CDN耗时");
            UseTimeResult.endByTag("开始到第一帧总耗时");
            if (playStateListener != null)
                playStateListener.videoState(2, null);
            break;
        }
        case 4: {
            Log.d(TAG, "buffering start");
            if (playStateListener != null)
                playStateListener.videoState(5, null);
            break;
        }
        case 5: {
            Log.d(TAG, "buffering end");
            if (playStateListener != null)
                playStateListener.videoState(6, null);
            break;
        }
        case 6: {
            Log.d(TAG, "seek completely");
            if (playStateListener != null)
                playStateListener.videoState(3, null);
            break;
        }
        case 7: {
            // Only logged; no state reaches the listener.
            Log.d(TAG, "switch soft decoder!!");
            break;
        }
        case 8: {
            if (playStateListener != null) {
                // The first int of the payload is passed on under the key "8", together with state
                // 8.
                int[] sizes = (int[]) msg.obj;
                Bundle bundle = new Bundle();
                bundle.putInt("state", 8);
                bundle.putInt(String.valueOf(8), sizes[0]);
                playStateListener.videoState(8, bundle);
            }
            break;
        }
        // Native events 200, 201 and 202 map to listener states 102, 100 and 101 respectively.
        case 200: {
            if (playStateListener != null) {
                playStateListener.videoState(102, null);
            }

            break;
        }
        case 201:
            if (playStateListener != null) {
                playStateListener.videoState(100, null);
            }
            break;
        case 202:
            if (playStateListener != null) {
                playStateListener.videoState(101, null);
            }
            break;
        default:
            break;
        }

    }

    @Override
    public void setOnPlayStateListener(OnPlayStateListener mPlayStateListener) {
        this.playStateListener = mPlayStateListener;
    }

    @Override
    public String getPlayerId() {
        return LECPLAYER;
    }

    @Override
    public void setParameter(String key, Bundle value) {
        // Only bundles addressed with the key "lecplayer" are applied. A missing cmd defaults to
        // -1 and skips the call; a missing arg1 or arg2 defaults to 0, so {cmd=5, arg1=1} becomes
        // setParameter(5, 1, 0).
        if (lecplayer != null && key != null && key.equals(LECPLAYER)) {
            int cmd = value.getInt("cmd", -1);
            if (cmd != -1) {
                int arg1 = value.getInt("arg1");
                int arg2 = value.getInt("arg2");
                Log.d(TAG, "[setParams] cmd:" + cmd + ",arg1:" + arg1 + ",arg2:" + arg2);
                lecplayer.setParameter(cmd, arg1, arg2);
            }
        }
    }

    @Override
    public long getBufferPercentage() {
        long cache = 0;
        if (lecplayer != null) {
            // Reports the native cache duration cast to long, not a computed percentage; it is 0
            // when there is no player.
            cache = (long) lecplayer.getCacheDuration();
        }
        return cache;
    }

    @Override
    public Object getAttribute() {
        // Returns null when there is no native player; otherwise native parameters 101 and 100 are
        // read as download speed and fps, together with the library version.
        Bundle extra = null;
        if (lecplayer != null) {
            extra = new Bundle();
            long pb = lecplayer.getParameter(101);
            long fps = (long) lecplayer.getParameter(100);
            String version = LecPlayer.get_version();
            extra.putLong("downloadspeed", pb);
            extra.putLong("fps", fps);
            extra.putString("version", version);
        }
        return extra;
    }

    @Override
    public PlayObservable getPlayObservable() {
        return null;
    }

    @Override
    public int getStatus() {
        return lecplayer.getStatus();
    }

    @Override
    public boolean suspend() {
        // Suspends with argument 1; a negative native result, or no player, returns false.
        if (lecplayer != null && lecplayer.suspend(1) >= 0) {
            return true;
        }
        return false;
    }

    @Override
    public void regain() {
        // Resumes by calling the native suspend with 0, the counterpart of suspend().
        lecplayer.suspend(0);
    }
}
