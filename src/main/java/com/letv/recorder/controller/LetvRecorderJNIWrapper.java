/*
 * The publisher's side of the native push library: it passes the stream parameters and the
 * audio and video frames to LetvRecorderJNI and turns its result codes into publish events
 * (PushEventListener). isStreaming is set once the server has acknowledged data.
 */
package com.letv.recorder.controller;

import com.letv.recorder.callback.PublishListener;
import com.letv.whatslive.jni.LetvRecorderJNI;

public class LetvRecorderJNIWrapper implements AudioFrameSink {
	private final LetvRecorderJNI jni = new LetvRecorderJNI();
	volatile PublishListener publishListener;
	volatile boolean isStreaming = false;
	private volatile boolean opened = false;
	private long startTime = 0;

	public LetvRecorderJNIWrapper() {
		jni.setResultCallback(new PushEventListener(this));
	}

	public void setPublishListener(PublishListener publishListener) {
		this.publishListener = publishListener;
	}

	public void setAudioParams(int format, int channels, int sampleRate, int bitrate) {
		jni.setAudioParams(format, channels, sampleRate, bitrate);
	}

	public void setVideoParams(int format, int width, int height, int bitrate) {
		jni.setVideoParams(format, width, height, bitrate);
	}

	/** Opens the push URL; reports 101 on success and 100 on failure. */
	public boolean open(String url) {
		opened = jni.open(url) == LetvRecorderJNI.NO_ERR;
		if (publishListener != null) {
			publishListener.onPublish(opened ? 101 : 100, url);
		}
		return opened;
	}

	@Override
	public boolean isRecording() {
		return opened;
	}

	@Override
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	@Override
	public int feedingAudioFrame(byte[] buffer, long length, long pts) {
		if (!opened) {
			return -1;
		}
		long base;
		synchronized (this) {
			if (startTime == 0) {
				startTime = pts;
			}
			base = startTime;
		}
		return jni.writeAudio(buffer, (int) length, pts - base);
	}

	public int feedingVideoFrame(byte[] frame, int length, long pts) {
		if (!opened) {
			return -1;
		}
		long base;
		synchronized (this) {
			if (startTime == 0) {
				startTime = pts;
			}
			base = startTime;
		}
		return jni.writeVideo(frame, length, pts - base);
	}

	public void close() {
		opened = false;
		jni.close();
	}

	public void release() {
		jni.release();
	}
}
