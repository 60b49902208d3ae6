/*
 * Microphone settings of a push: channels, sample rate and audio bitrate.
 */
package com.letv.recorder.bean;

public class AudioParams {
	private int nChannels = 1;
	private int sampleRateInHz = 44100;
	private int audioBitrate = 64 * 1000;

	public int getnChannels() {
		return nChannels;
	}

	public int getSampleRateInHz() {
		return sampleRateInHz;
	}

	public int getAudioBitrate() {
		return audioBitrate;
	}
}
