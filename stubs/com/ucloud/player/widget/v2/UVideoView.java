/*
 * Stand-in for the UCloud live player view (no decoder runs here). setVideoPath opens the stream
 * over HTTP on a worker thread: once it answers, the callback gets event 1 (prepared, playing);
 * a stream that cannot be opened gives event 5 (error) with the reason. A stream with a length
 * reports event 4 (completion) when that many 10 ms ticks have passed; a live one has no end.
 * Events come on the main thread.
 */
package com.ucloud.player.widget.v2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class UVideoView extends FrameLayout {
    public enum PlayType { LIVE, VOD }

    public enum PlayMode { NORMAL }

    public interface Callback {
        void onEvent(int type, String message);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private int run;
    private boolean playing;

    public UVideoView(Context context) {
        super(context);
    }

    public UVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPlayType(PlayType type) {
    }

    public void setPlayMode(PlayMode mode) {
    }

    public void setRatio(int ratio) {
    }

    public void setDecoder(int decoder) {
    }

    public void setVolume(float left, float right) {
    }

    public void registerCallback(Callback callback) {
        this.callback = callback;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setVideoPath(final String path) {
        final int current = ++run;
        new Thread(new Runnable() {
            @Override public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    long length = connection.getContentLengthLong();
                    connection.getInputStream().close();
                    post(current, 1, null);
                    if (length >= 0) {
                        handler.postDelayed(event(current, 4, null), length * 10);
                    }
                } catch (IOException | RuntimeException e) {
                    post(current, 5, String.valueOf(e.getMessage()));
                }
            }
        }).start();
    }

    private void post(int current, int type, String message) {
        handler.post(event(current, type, message));
    }

    private Runnable event(final int current, final int type, final String message) {
        return new Runnable() {
            @Override public void run() {
                if (current == run) {
                    playing = type == 1;
                    if (callback != null) {
                        callback.onEvent(type, message);
                    }
                }
            }
        };
    }

    public void stopPlayback() {
        run++;
        playing = false;
    }

    public void release(boolean clearTargetState) {
        stopPlayback();
        callback = null;
    }
}
