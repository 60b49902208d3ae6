/*
 * On each OrientationManager tick it adds the share of failed audio feeds since the last tick to a
 * running sum. Every fifth tick it averages that sum, and an average of at least 0.03 is reported
 * as event 108.
 */
package com.letv.recorder.controller;

import com.letv.recorder.callback.LetvPublishListener;
import com.letv.recorder.util.OrientationListener;

final class AudioStatsListener implements OrientationListener{
	final AudioRecordDevice device;

	AudioStatsListener(AudioRecordDevice device){
		this.device = device;
	}
	@Override
	public final void onTick(long times) {
		if(device.startTimeMillis != 0){
			device.totalFailRate += (device.lastSendTime * 1.0 / device.startTimeMillis);
		}
		device.countFailRate++;
		// 每5次统计取一次平均失败率
		if(device.countFailRate == 5){
			// E.g. tick ratios 0.05, 0.02, 0.04, 0.01, 0.03 sum to 0.15 and average 0.03, reported
			// as 3%.
			device.totalFailRate = device.totalFailRate / device.countFailRate;
			if(device.totalFailRate >= 0.03){
				if(device.publishListener != null 
						&& device.publishListener instanceof LetvPublishListener
						&& device.frameSink.isRecording()){
					((LetvPublishListener)device.publishListener).OnLetvPublish(108,
							"音频推流失败率过高:"+((int)(device.totalFailRate * 100)) + "%",
							device.totalFailRate);
				}
				
			}
			device.countFailRate = 0;
			device.totalFailRate = 0;
		}
		// Clearing these makes the next ratio cover only frames fed since this tick.
		device.lastSendTime = 0;
		device.startTimeMillis = 0;
	}
}
