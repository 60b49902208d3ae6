/*
 * Converts each camera frame with publisher.rotateFrame using the camera size, then feeds it to
 * the recorder with a microsecond timestamp. Attempts are counted in startTimeMillis and nonzero
 * results in lastSendTime.
 */
package com.letv.recorder.controller;

final class DeviceCallback implements DeviceCallbackInterface{
	
	final Publisher publisher;

	DeviceCallback(Publisher publisher){
		this.publisher = publisher;
	}

	@Override
	public final void onFrame(byte[] mCameraData) {
		byte[] frame = publisher.rotateFrame(mCameraData, publisher.cameraParams.getWidth(), publisher.cameraParams.getHeight());
		if (publisher.getRecorder() != null) {
			publisher.startTimeMillis++;
			if (publisher.getRecorder().feedingVideoFrame(frame, frame.length, System.nanoTime() / 1000) != 0) {
				publisher.lastSendTime ++;
			}
		}
	}
}
