/*
 * Stand-in for the native push library (an RTMP muxer in the real SDK). It keeps the stream
 * parameters, accepts frames only between open and close, and reports through the result
 * callback as the library does: PUSH_INFO_FIRST_SIZE after the first frame, then
 * PUSH_INFO_CURRENT_SIZE with the bytes sent. Nothing leaves the device.
 */
package com.letv.whatslive.jni;

import com.letv.callback.ResultCallback;

public class LetvRecorderJNI {
	public static final int NO_ERR = 0;
	public static final int PUSH_INFO_FIRST_SIZE = 1;
	public static final int PUSH_INFO_CURRENT_SIZE = 2;
	public static final int PUSH_INFO_CURRENT_MAX_RWTIMEOUT = 3;
	public static final int PUSH_STREAM_ERR = -1;

	public enum AudioSampleFormat {
		AudioSampleFormatS16
	}

	public enum VideoFrameFormat {
		VideoFrameFormatNV21
	}

	private ResultCallback callback;
	private String url;
	private long bytesSent;
	private int width;
	private int height;

	public void setResultCallback(ResultCallback callback) {
		this.callback = callback;
	}

	public void setAudioParams(int format, int channels, int sampleRate, int bitrate) {
	}

	public void setVideoParams(int format, int width, int height, int bitrate) {
		this.width = width;
		this.height = height;
	}

	/** 0 when the URL is one the library can push to (rtmp), else PUSH_STREAM_ERR. */
	public synchronized int open(String url) {
		if (url == null || !url.startsWith("rtmp://")) {
			return PUSH_STREAM_ERR;
		}
		this.url = url;
		bytesSent = 0;
		return NO_ERR;
	}

	public int writeVideo(byte[] frame, int length, long pts) {
		if (length < width * height) {
			return PUSH_STREAM_ERR;
		}
		return write(length);
	}

	public int writeAudio(byte[] buffer, int length, long pts) {
		return write(Math.max(length, 0));
	}

	private int write(int length) {
		long before;
		synchronized (this) {
			if (url == null) {
				return PUSH_STREAM_ERR;
			}
			before = bytesSent;
			bytesSent += length;
		}
		if (callback != null) {
			callback.onResult(before == 0 ? PUSH_INFO_FIRST_SIZE : PUSH_INFO_CURRENT_SIZE,
					String.valueOf(before + length));
		}
		return NO_ERR;
	}

	public synchronized void close() {
		url = null;
	}

	public void release() {
		close();
		callback = null;
	}
}
