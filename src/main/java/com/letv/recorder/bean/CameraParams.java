/*
 * Camera and video settings of a push: camera id (0 back, 1 front), preview size, FPS range,
 * video bitrate, flash mode ("off" or "torch") and tap-to-focus options.
 */
package com.letv.recorder.bean;

public class CameraParams {
	private int cameraId = 0;
	private int width = 640;
	private int height = 480;
	private int[] fps = {15, 30};
	private int videoBitrate = 800 * 1000;
	private String flashMode = "off";
	private boolean focusOnTouch = false;
	private boolean focusOnAnimation = true;

	public int getCameraId() {
		return cameraId;
	}

	public void setCameraId(int cameraId) {
		this.cameraId = cameraId;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int[] getFps() {
		return fps;
	}

	public void setFps(int[] fps) {
		this.fps = fps;
	}

	public int getVideoBitrate() {
		return videoBitrate;
	}

	public String getFlashMode() {
		return flashMode;
	}

	public void setFlashMode(String flashMode) {
		this.flashMode = flashMode;
	}

	public boolean isFocusOnTouch() {
		return focusOnTouch;
	}

	public void setFocusOnTouch(boolean focusOnTouch) {
		this.focusOnTouch = focusOnTouch;
	}

	public boolean isFocusOnAnimation() {
		return focusOnAnimation;
	}
}
