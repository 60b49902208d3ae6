/*
 * Asked by the video record device, when the camera opens, to choose the preview size and the
 * FPS range among those the camera supports; the choice is written into the CameraParams.
 */
package com.letv.recorder.callback;

import android.hardware.Camera;

import com.letv.recorder.bean.CameraParams;

import java.util.List;

public interface VideoRecorderDeviceListener {
	void onSetPreviewSize(int cameraId, List<Camera.Size> sizes, CameraParams cameraParams);

	void onSetFps(int cameraId, List<int[]> fpsRanges, CameraParams cameraParams);
}
