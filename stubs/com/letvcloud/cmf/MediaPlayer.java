/*
 * Stand-in for the native LeCloud media player (no decoder runs here). prepareAsync opens the URL
 * on a worker thread (a dispatch address first through its node list's first location, as the CDE
 * does): a stream it cannot open is an error; otherwise it is prepared, its length in
 * bytes counting as 10 ms of playback each (a stream of unknown length is a live one, with no
 * end). Started, the position moves on with the clock; the end reports completion. No frame is
 * decoded: the video size reported is 640x360. Callbacks come on the main thread.
 */
package com.letvcloud.cmf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * A generation counter ties each posted callback to its run: prepareAsync, pause, stop, reset,
 * release, and a start or a seek while playing all bump it, so a pending prepare, error or
 * completion from an older run does nothing. The completion timer waits duration minus position,
 * so a 500-byte stream (5000 ms) resumed at 2000 ms completes 3000 ms later; a zero or unknown
 * length schedules none. seekTo clamps into 0..duration and reports the seek done at once.
 * Surface, cache, delay and log settings and the decoder, download, loading and overload listeners
 * are ignored; volume is only kept and the buffering listener is never called.
 */
public class MediaPlayer {
  public static final int STATE_ERROR = -1;
  public static final int STATE_IDLE = 0;
  public static final int STATE_INITIALIZED = 1;
  public static final int STATE_PREPARING = 2;
  public static final int STATE_PREPARED = 3;
  public static final int STATE_STARTED = 4;
  public static final int STATE_STOPPED = 5;
  public static final int STATE_COMPLETED = 6;
  public static final int STATE_END = 7;
  public static final int STATE_PAUSED = 8;
  private static final long MS_PER_BYTE = 10;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private int decoderType;
  private int state = STATE_IDLE;
  private String url;
  private boolean dispatch;
  private long duration;
  private long position;
  private long startedAt;
  private int generation;
  private float volume = 1f;
  private OnPreparedListener onPrepared;
  private OnCompletionListener onCompletion;
  private OnErrorListener onError;
  private OnInfoListener onInfo;
  private OnSeekCompleteListener onSeekComplete;
  private OnVideoSizeChangedListener onVideoSizeChanged;
  private OnBufferingUpdateListener onBufferingUpdate;

  private MediaPlayer(int decoderType) {
    this.decoderType = decoderType;
  }

  public static MediaPlayer create(int decoderType) {
    return new MediaPlayer(decoderType);
  }

  public void setDataSource(Context context, MediaSource source) throws IOException {
    url = source.source;
    dispatch = source.dispatch;
    state = STATE_INITIALIZED;
  }

  public void prepareAsync() {
    if (url == null) {
      throw new IllegalStateException("no data source");
    }
    state = STATE_PREPARING;
    final int run = ++generation;
    final String address = url;
    final boolean scheduled = dispatch;
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          String target = scheduled ? firstNode(address) : address;
          HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
          int code = connection.getResponseCode();
          if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code);
          }
          final long length = connection.getContentLengthLong();
          InputStream in = connection.getInputStream();
          in.close();
          post(run, new Runnable() {
            @Override public void run() {
              prepared(length);
            }
          });
        } catch (final IOException | RuntimeException e) {
          post(run, new Runnable() {
            @Override public void run() {
              state = STATE_ERROR;
              if (onError != null) {
                onError.onError(MediaPlayer.this, 1, String.valueOf(e.getMessage()));
              }
            }
          });
        }
      }
    }).start();
  }

  private static String firstNode(String dispatchUrl) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(dispatchUrl).openConnection();
    try (java.util.Scanner in = new java.util.Scanner(connection.getInputStream(), "UTF-8")) {
      return new org.json.JSONObject(in.useDelimiter("\\A").next())
          .getJSONArray("nodelist").getJSONObject(0).getString("location");
    } catch (org.json.JSONException e) {
      throw new IOException("no node: " + e.getMessage());
    }
  }

  private void post(final int run, final Runnable task) {
    handler.post(new Runnable() {
      @Override public void run() {
        if (run == generation) {
          task.run();
        }
      }
    });
  }

  private void prepared(long length) {
    duration = length < 0 ? 0 : length * MS_PER_BYTE;
    position = 0;
    state = STATE_PREPARED;
    if (onVideoSizeChanged != null) {
      onVideoSizeChanged.onVideoSizeChanged(this, getVideoWidth(), getVideoHeight());
    }
    if (onPrepared != null) {
      onPrepared.onPrepared(this);
    }
  }

  public void start() {
    if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_COMPLETED) {
      if (state == STATE_COMPLETED) {
        position = 0;
      }
      boolean first = state == STATE_PREPARED;
      state = STATE_STARTED;
      startedAt = SystemClock.uptimeMillis();
      if (first && onInfo != null) {
        onInfo.onInfo(this, 3, 0);
      }
      if (state == STATE_STARTED) {
        scheduleCompletion();
      }
    }
  }

  private void scheduleCompletion() {
    final int run = ++generation;
    if (duration > 0) {
      handler.postDelayed(new Runnable() {
        @Override public void run() {
          if (run == generation && state == STATE_STARTED) {
            position = duration;
            state = STATE_COMPLETED;
            if (onCompletion != null) {
              onCompletion.onCompletion(MediaPlayer.this);
            }
          }
        }
      }, duration - position);
    }
  }

  public void pause() {
    if (state == STATE_STARTED) {
      position = getCurrentPosition();
      state = STATE_PAUSED;
      generation++;
    }
  }

  public void stop() {
    if (state != STATE_IDLE && state != STATE_END) {
      position = getCurrentPosition();
      state = STATE_STOPPED;
      generation++;
    }
  }

  public void seekTo(int msec) {
    position = duration > 0 ? Math.min(Math.max(msec, 0), duration) : Math.max(msec, 0);
    if (state == STATE_STARTED) {
      startedAt = SystemClock.uptimeMillis();
      scheduleCompletion();
    }
    if (onSeekComplete != null) {
      onSeekComplete.onSeekComplete(this);
    }
  }

  public long getCurrentPosition() {
    if (state != STATE_STARTED) {
      return position;
    }
    long now = position + SystemClock.uptimeMillis() - startedAt;
    return duration > 0 ? Math.min(now, duration) : now;
  }

  public long getDuration() {
    return duration;
  }

  public boolean isPlaying() {
    return state == STATE_STARTED;
  }

  public int getPlayerState() {
    return state;
  }

  public int getDecoderType() {
    return decoderType;
  }

  public void setDecoderType(int decoderType) {
    this.decoderType = decoderType;
  }

  public int getVideoWidth() {
    return state >= STATE_PREPARED ? 640 : 0;
  }

  public int getVideoHeight() {
    return state >= STATE_PREPARED ? 360 : 0;
  }

  public void reset() {
    generation++;
    state = STATE_IDLE;
    url = null;
    duration = 0;
    position = 0;
  }

  public void release() {
    generation++;
    state = STATE_END;
  }

  public void setVolume(float left, float right) {
    volume = left;
  }

  public int getCachePercentage() {
    return state >= STATE_PREPARED ? 100 : 0;
  }

  public void setSurface(Surface surface) {
  }

  public boolean suspend() {
    return true;
  }

  public void resume() {
  }

  public void setCachePreSize(int size) {
  }

  public void setCacheMaxSize(int size) {
  }

  public void setCacheWatermark(int start, int restart) {
  }

  public void setMaxDelayTime(int time) {
  }

  public void notifySurfaceChanged() {
  }

  public void setLogLevel(int level) {
  }

  public void setOnPreparedListener(OnPreparedListener listener) {
    onPrepared = listener;
  }

  public void setOnCompletionListener(OnCompletionListener listener) {
    onCompletion = listener;
  }

  public void setOnErrorListener(OnErrorListener listener) {
    onError = listener;
  }

  public void setOnInfoListener(OnInfoListener listener) {
    onInfo = listener;
  }

  public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
    onSeekComplete = listener;
  }

  public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    onVideoSizeChanged = listener;
  }

  public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    onBufferingUpdate = listener;
  }

  public void setOnDecoderChangedListener(OnDecoderChangedListener listener) {
  }

  public void setOnDownloadFinishedListener(OnDownloadFinishedListener listener) {
  }

  public void setOnLoadingStartListener(OnLoadingStartListener listener) {
  }

  public void setOnOverloadProtectedListener(OnOverloadProtectedListener listener) {
  }

  public interface OnPreparedListener {
    void onPrepared(MediaPlayer mp);
  }

  public interface OnCompletionListener {
    void onCompletion(MediaPlayer mp);
  }

  public interface OnErrorListener {
    boolean onError(MediaPlayer mp, int what, String msg);
  }

  public interface OnInfoListener {
    boolean onInfo(MediaPlayer mp, int what, long extra);
  }

  public interface OnSeekCompleteListener {
    void onSeekComplete(MediaPlayer mp);
  }

  public interface OnVideoSizeChangedListener {
    void onVideoSizeChanged(MediaPlayer mp, int width, int height);
  }

  public interface OnBufferingUpdateListener {
    void onBufferingUpdate(MediaPlayer mp, int percent);
  }

  public interface OnDecoderChangedListener {
    void onDecoderChanged(int decoder);
  }

  public interface OnDownloadFinishedListener {
    void onDownloadFinished();
  }

  public interface OnLoadingStartListener {
    void onLoadingStart(MediaPlayer mp);
  }

  public interface OnOverloadProtectedListener {
    boolean onOverloadProtected(int code);
  }
}
