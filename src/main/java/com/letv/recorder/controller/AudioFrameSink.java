/*
 * Target for captured audio frames; a nonzero feed result counts as failure.
 */
package com.letv.recorder.controller;

public interface AudioFrameSink {

	public boolean isRecording();

	public void setStartTime(long startTime);

	public int feedingAudioFrame(byte[] mAudioBuffer, long length, long pts);
	
}
