/*
 * Receives each preview frame (NV21) of the video record device.
 */
package com.letv.recorder.controller;

public interface DeviceCallbackInterface {
	void onFrame(byte[] data);
}
