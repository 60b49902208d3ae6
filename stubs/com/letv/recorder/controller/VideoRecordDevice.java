/*
 * Stand-in for the recorder's camera device, over android.hardware.Camera: start opens the
 * camera of cameraParams, lets the device listener choose preview size and FPS among the
 * supported ones, previews on the bound surface, passes every preview frame to the device
 * callback and tells the observer {"state":1}.
 */
package com.letv.recorder.controller;

import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.letv.recorder.bean.CameraParams;
import com.letv.recorder.callback.VideoRecorderDeviceListener;
import com.letv.recorder.util.StateNotifier;

import java.io.IOException;
import java.util.Observable;

public class VideoRecordDevice {
	private final Activity activity;
	private final CameraParams cameraParams;
	private final StateNotifier observer = new StateNotifier();
	private Publisher publisher;
	private DeviceCallbackInterface deviceCallback;
	private VideoRecorderDeviceListener deviceListener;
	private SurfaceHolder holder;
	private Camera camera;

	public VideoRecordDevice(Activity activity, CameraParams cameraParams) {
		this.activity = activity;
		this.cameraParams = cameraParams;
	}

	public void setPublisher(Publisher publisher) {
		this.publisher = publisher;
	}

	public Observable getObserver() {
		return observer;
	}

	public void setDeviceCallback(DeviceCallbackInterface deviceCallback) {
		this.deviceCallback = deviceCallback;
	}

	public void setVideoRecorderDeviceListener(VideoRecorderDeviceListener deviceListener) {
		this.deviceListener = deviceListener;
	}

	public Camera getCamera() {
		return camera;
	}

	public void bindingSurface(SurfaceHolder holder) {
		this.holder = holder;
	}

	public boolean checkCameraAvaiable(int cameraId) {
		return cameraId >= 0 && cameraId < Camera.getNumberOfCameras();
	}

	public void start() {
		if (camera != null || !checkCameraAvaiable(cameraParams.getCameraId())) {
			return;
		}
		camera = Camera.open(cameraParams.getCameraId());
		Camera.Parameters parameters = camera.getParameters();
		if (deviceListener != null) {
			if (parameters.getSupportedPreviewSizes() != null && !parameters.getSupportedPreviewSizes().isEmpty()) {
				deviceListener.onSetPreviewSize(cameraParams.getCameraId(), parameters.getSupportedPreviewSizes(), cameraParams);
			}
			if (parameters.getSupportedPreviewFpsRange() != null) {
				deviceListener.onSetFps(cameraParams.getCameraId(), parameters.getSupportedPreviewFpsRange(), cameraParams);
			}
		}
		parameters.setPreviewSize(cameraParams.getWidth(), cameraParams.getHeight());
		parameters.setPreviewFpsRange(cameraParams.getFps()[0], cameraParams.getFps()[1]);
		parameters.setFlashMode(cameraParams.getFlashMode());
		camera.setParameters(parameters);
		try {
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		camera.setPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(byte[] data, Camera camera) {
				if (deviceCallback != null && data != null) {
					deviceCallback.onFrame(data);
				}
			}
		});
		camera.startPreview();
		observer.notifyState();
	}

	public void stop() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	public void switchCamera(int cameraId) {
		stop();
		cameraParams.setCameraId(cameraId);
		start();
	}

	/** Turns the torch on or off; cameraParams keeps the mode ("torch" or "off"). */
	public void setFlashFlag(boolean on) {
		cameraParams.setFlashMode(on ? "torch" : "off");
		if (camera != null) {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setFlashMode(cameraParams.getFlashMode());
			camera.setParameters(parameters);
		}
	}

	public void release() {
		stop();
		observer.deleteObservers();
	}
}
