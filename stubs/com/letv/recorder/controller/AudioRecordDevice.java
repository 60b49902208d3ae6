/*
 * Stand-in for the recorder's microphone device, over android.media.AudioRecord: start runs
 * AudioRecordTask on its own thread, which reads PCM frames and feeds them to the frame sink
 * (the push recorder) until stop.
 */
package com.letv.recorder.controller;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.letv.recorder.bean.AudioParams;
import com.letv.recorder.callback.PublishListener;

public class AudioRecordDevice {
	/** Lets a caller replace each captured buffer, e.g. with resampled audio. */
	public interface DataProcessor {
		byte[] onData(byte[] data);
	}

	private final AudioParams audioParams;
	final AudioStatsListener statsListener = new AudioStatsListener(this);
	AudioRecord audioRecord;
	AudioFrameSink frameSink;
	DataProcessor dataProcessor;
	PublishListener publishListener;
	int bufferSize;
	volatile boolean recording = false;
	volatile long startTimeMillis;
	volatile long lastSendTime;
	volatile double totalFailRate;
	volatile int countFailRate;

	public AudioRecordDevice(AudioParams audioParams) {
		this.audioParams = audioParams;
	}

	public void setLetvRecorder(LetvRecorderJNIWrapper recorder) {
		this.frameSink = recorder;
	}

	public void start() {
		if (recording) {
			return;
		}
		int channel = audioParams.getnChannels() == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
		bufferSize = Math.max(AudioRecord.getMinBufferSize(audioParams.getSampleRateInHz(), channel,
				AudioFormat.ENCODING_PCM_16BIT), 2048);
		audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, audioParams.getSampleRateInHz(), channel,
				AudioFormat.ENCODING_PCM_16BIT, bufferSize);
		recording = true;
		new Thread(new AudioRecordTask(this), "[aThread]").start();
	}

	/** Hook for each captured buffer before it is fed. */
	void processAudioData(byte[] data, int length) {
	}

	public void stop() {
		recording = false;
	}

	public void release() {
		stop();
		if (audioRecord != null) {
			audioRecord.release();
			audioRecord = null;
		}
	}
}
