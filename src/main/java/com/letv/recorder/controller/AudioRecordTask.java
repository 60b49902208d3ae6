/*
 * Runs the microphone capture loop for an AudioRecordDevice. It resets the device's counters,
 * starts recording and registers the device's stats listener. While device.recording is true it
 * reads bufferSize bytes, swaps in the data processor's output when that is non-empty, and feeds
 * the frame to the sink. When the loop ends it clears the counters, resets the sink start time,
 * removes the listener and stops the recorder.
 */
package com.letv.recorder.controller;

import android.util.Log;

import java.util.Arrays;

import com.letv.recorder.util.LeLog;
import com.letv.recorder.util.OrientationManager;

final class AudioRecordTask implements Runnable{
	final AudioRecordDevice device;

	AudioRecordTask(AudioRecordDevice device){
		this.device = device;
	}
	@Override
	public final void run() {
		// 开始录音
		device.startTimeMillis = 0;
		device.lastSendTime = 0;
		device.totalFailRate = 0;
		device.countFailRate = 0;
		device.audioRecord.startRecording();
		OrientationManager.getInstance().addListener(device.statsListener);
		byte[] bs = new byte[device.bufferSize];
		int len = 0;
		while (device.recording) {
			len = device.audioRecord.read(bs, 0, device.bufferSize);
			if (len <= 0) {
				continue;
			}
			// Timestamp in microseconds, taken right after the read returns.
			long pts = System.nanoTime() / 1000;
			byte[] source = bs;
			int feedLen = len;
			if(len > 0){
				device.processAudioData(bs, len);
				// 交给数据处理器，结果为空时使用原始数据
				if(device.dataProcessor != null){
					byte[] resampleResult = device.dataProcessor.onData(len == bs.length ? bs : Arrays.copyOf(bs, len));
					if(resampleResult != null && resampleResult.length > 0){
						source = resampleResult;
						feedLen = resampleResult.length;
					}
				}
			}
			// 抛数据到编码
			device.startTimeMillis++;
			if (device.frameSink != null && device.frameSink.feedingAudioFrame(source, feedLen, pts) != 0) {
				device.lastSendTime ++;
			}
		}
		device.startTimeMillis = 0;
		device.lastSendTime = 0;
		device.countFailRate = 0;
		device.totalFailRate = 0;
		// 停止录音
		if (device.frameSink != null) {
			device.frameSink.setStartTime(0);
		}
		OrientationManager.getInstance().removeListener(device.statsListener);
		try {
		    device.audioRecord.stop();
		} catch (Exception e) {
		    LeLog.w("麦克风无法关闭!!!" + e.getMessage());
		}
		Log.d("CameraView2", "[===audio] stop finish");
	}
}
