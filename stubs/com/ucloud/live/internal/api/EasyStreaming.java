/*
 * Stand-in for the UCloud streaming session (there is no camera or encoder here). Recording
 * pushes to rtmp://<publish domain>/<stream> of the profile: starting it reports state 260
 * (recording) to the listeners on the main thread, stopping it state 1009 (stream stopped).
 * The camera, the filter and the pause state are only kept.
 */
package com.ucloud.live.internal.api;

import android.os.Handler;
import android.os.Looper;

import com.ucloud.live.UStreamingProfile;

import java.util.ArrayList;
import java.util.List;

public class EasyStreaming {
    public enum UEncodingType { MEDIA_CODEC, MEDIA_X264 }

    public interface UStreamingStateListener {
        void onStateChanged(int state, Object extra);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<UStreamingStateListener> listeners = new ArrayList<>();
    private UStreamingProfile profile;
    private boolean recording;
    private int filter;
    private boolean frontCamera;

    public EasyStreaming(UStreamingProfile profile) {
        this.profile = profile;
    }

    public void addListener(UStreamingStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(UStreamingStateListener listener) {
        listeners.remove(listener);
    }

    /** Where recording pushes to. */
    public String getPublishUrl() {
        return "rtmp://" + profile.getStream().getPublishDomain() + "/" + profile.getStream().getStreamId();
    }

    public void reset(UStreamingProfile profile) {
        this.profile = profile;
    }

    public void start() {
        startRecording();
    }

    public void startRecording() {
        if (!recording) {
            recording = true;
            report(260, getPublishUrl());
        }
    }

    public void stopRecording() {
        if (recording) {
            recording = false;
            report(1009, "stopped");
        }
    }

    public void restart() {
        stopRecording();
        startRecording();
    }

    public boolean isRecording() {
        return recording;
    }

    public void applyFilter(int filter) {
        this.filter = filter;
    }

    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        recording = false;
        listeners.clear();
    }

    private void report(final int state, final Object extra) {
        handler.post(new Runnable() {
            @Override public void run() {
                for (UStreamingStateListener listener : new ArrayList<>(listeners)) {
                    listener.onStateChanged(state, extra);
                }
            }
        });
    }
}
