/*
 * Controls a camera-and-microphone live publisher held as one shared instance: initPublisher
 * builds the video and audio capture devices and subscribes to video state changes, createRecorder
 * attaches a native recorder to the audio device, and publish starts streaming on a background
 * thread. When preview opens, update installs tap-to-focus and decides how far frames must be
 * rotated, and configureRecorder passes size and format to the recorder. stopPublish tears down
 * the recorder and request, while release frees the devices and listeners and resets statistics.
 */
package com.letv.recorder.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.CameraInfo;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.letv.recorder.bean.AudioParams;
import com.letv.recorder.bean.CameraParams;
import com.letv.recorder.callback.PublishListener;
import com.letv.recorder.request.RecorderRequest;
import com.letv.recorder.util.LeLog;
import com.letv.recorder.util.OrientationListener;
import com.letv.recorder.util.OrientationManager;
import com.letv.whatslive.jni.LetvRecorderJNI.AudioSampleFormat;
import com.letv.whatslive.jni.LetvRecorderJNI.VideoFrameFormat;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class Publisher implements Observer {
	/**
	 * 单例模式构造器
	 */
	protected Publisher() {
	}

	/**
	 * Created lazily by getInstance; the method is synchronized and also re-checks inside a class
	 * lock, so only one instance is ever built.
	 */
	private static volatile Publisher instance;

	protected Context context;

	/**
	 * 获取单例模式对象
	 */
	public static synchronized Publisher getInstance() {
		if (instance == null) {
			synchronized (Publisher.class) {
				if (instance == null)
					instance = new Publisher();
			}
		}
		return instance;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	SurfaceView cameraView;

	public SurfaceView getCameraView() {
		return cameraView;
	}

	/**
	 * Maps the touch point from view pixels to the camera's -1000..1000 area space, applies it as
	 * focus (weight 600) and, if enabled, metering area (weight 400), then starts autofocus. For
	 * example, x=250 on a 1000-pixel-wide view gives 250/1000*2000-1000 = -500.
	 */
	protected final void focusOnTouch(MotionEvent event) {
		if (getVideoRecordDevice().getCamera() != null) {
			getVideoRecordDevice().getCamera().cancelAutoFocus();
			float x = event.getX();
			float y = event.getY();
			float xf = x / cameraView.getWidth() * 1000 * 2 - 1000;
			float yf = y / cameraView.getHeight() * 1000 * 2 - 1000;
			Rect touchFocusRect = toFocusRect(xf, yf);
			Rect touchMeteringRect = toFocusRect(xf, yf);
			Camera.Parameters params = getVideoRecordDevice().getCamera().getParameters();
			if (params.getMaxNumFocusAreas() > 0) {
				params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
				List<Camera.Area> focusArea = new ArrayList<Camera.Area>();
				focusArea.add(new Camera.Area(touchFocusRect, 600));
				params.setFocusAreas(focusArea);
			}
			if (meteringAreaEnabled) {
				if (params.getMaxNumMeteringAreas() > 0) {
					List<Camera.Area> meteringArea = new ArrayList<Camera.Area>();
					meteringArea.add(new Camera.Area(touchMeteringRect, 400));
					params.setMeteringAreas(meteringArea);
				}
			}
			getVideoRecordDevice().getCamera().setParameters(params);
			getVideoRecordDevice().getCamera().autoFocus(autoFocusCallback);

			// A running focus animation is cancelled so repeated taps restart it: scale 1.5 to 1
			// with fade-in over 500 ms, hold for 1000 ms, then fade out in 100 ms.
			if (focusView != null && cameraParams.isFocusOnAnimation()) {
				if (focusAnimatorSet != null && focusAnimatorSet.isRunning()) {
					focusAnimatorSet.cancel();
				}
				ObjectAnimator mScaleXAnimator = ObjectAnimator.ofFloat(focusView, "scaleX", 1.5f, 1f).setDuration(500);
				ObjectAnimator mScaleYAnimator = ObjectAnimator.ofFloat(focusView, "scaleY", 1.5f, 1f).setDuration(500);
				ObjectAnimator mInAlpha = ObjectAnimator.ofFloat(focusView, "alpha", 0f, 1f).setDuration(500);
				ObjectAnimator mOutAlpha1 = ObjectAnimator.ofFloat(focusView, "alpha", 1f, 1f).setDuration(1000);
				ObjectAnimator mOutAlpha2 = ObjectAnimator.ofFloat(focusView, "alpha", 1f, 0f).setDuration(100);

				focusAnimatorSet = new AnimatorSet();
				focusAnimatorSet.addListener(new FocusAnimatorListener(this, x, y));
				focusAnimatorSet.setInterpolator(new LinearInterpolator());
				focusAnimatorSet.play(mScaleXAnimator).with(mScaleYAnimator);
				focusAnimatorSet.play(mScaleYAnimator).with(mInAlpha);
				focusAnimatorSet.play(mOutAlpha1).after(mInAlpha);
				focusAnimatorSet.play(mOutAlpha2).after(mOutAlpha1);
				focusAnimatorSet.start();
			}
		}
	}

	/**
	 * 将对焦坐标系(-1000~1000)中的触摸点换算为对焦区域
	 */
	private Rect toFocusRect(float x, float y) {

		// Builds a focusAreaSize square centred on the point, clamping each edge to -1000..1000.
		// With size 200 and x=-500, left=-600 and right=-400; at x=950, left=850 but right clamps
		// to 1000, so areas near the edge come out narrower.
		int tempLeft = (int) x - (Float.valueOf(focusAreaSize * 1.0f).intValue()) / 2;
		int tempTop = (int) y - (Float.valueOf(focusAreaSize * 1.0f).intValue()) / 2;
		int left = clampFocusValue(tempLeft);
		int top = clampFocusValue(tempTop);
		int right = clampFocusCoord(left + Float.valueOf(focusAreaSize * 1.0f).intValue());
		int bottom = clampFocusCoord(top + Float.valueOf(focusAreaSize * 1.0f).intValue());
		RectF rectf = new RectF(left, top, right, bottom);

		// matrix is created as an identity Matrix in update state 1, before the touch listener
		// that leads here is installed.
		matrix.mapRect(rectf);
		Rect rect = new Rect(Math.round(rectf.left), Math.round(rectf.top), Math.round(rectf.right), Math.round(rectf.bottom));
		return rect;
	}

	private static int clampFocusCoord(int coord) {
		if (coord > 1000) {
			coord = 1000;
		} else if (coord < -1000) {
			coord = -1000;
		}
		return coord;
	}

	private static int clampFocusValue(int value) {
		if (value > 1000) {
			value = 1000;
		} else if (value < -1000) {
			value = -1000;
		}
		return value;
	}

	private Matrix matrix;

	private String url = "";

	final String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	LetvRecorderJNIWrapper recorder;
	CameraParams cameraParams;
	private RecorderContext recorderContext = new RecorderContext();
	/**
	 * When true, focusOnTouch also sets a metering area wherever the camera reports support for
	 * one.
	 */
	private boolean meteringAreaEnabled = true;
	private int focusAreaSize = 200;

	public CameraParams getCameraParams() {
		return cameraParams;
	}

	public void setCameraParams(CameraParams cameraParams) {
		this.cameraParams = cameraParams;
	}

	/**
	 * Set in update to 0, 90 or 270; read by rotateFrame.
	 */
	int displayRotation = 0;

	/**
	 * 按 displayRotation 旋转 NV21 帧(90 度或 270 度),为 0 时原样返回
	 */
	byte[] rotateFrame(byte[] data, int width, int height) {
		// Expects NV21 input: a width*height Y plane followed by interleaved chroma pairs at half
		// resolution, so the output buffer is 1.5 times frameSize and its width and height are
		// swapped.
		if (displayRotation != 0) {
			int frameSize = width * height;
			byte[] rotated = new byte[frameSize * 3 >> 1];
			// A 90-degree turn moves Y pixel (row, col) to output row col, column height-row-1;
			// with width 4 and height 2, pixel (0,0) lands at index 1*2-0-1 = 1. Each chroma pair
			// is written once for every pixel that shares it, with even offsets kept so V and U
			// stay paired.
			if (displayRotation == 90) {
				for (int row = 0; row < height; row++) {
					for (int col = 0; col < width; col++) {
						int uvDst = (col >> 1) * height + frameSize + (height - row - 1 & ~1);
						int uvSrc = (row >> 1) * width + frameSize + (col & ~1);
						rotated[(col + 1) * height - row - 1] = (byte) (data[row * width + col] & 0xff);
						rotated[uvDst] = (byte) (data[uvSrc] & 0xff);
						rotated[uvDst + 1] = (byte) (data[uvSrc + 1] & 0xff);
					}
				}
			} else {
				// Any nonzero rotation other than 90 takes the 270-degree mapping: pixel (row,
				// col) moves to output row width-col-1, column height-row-1.
				for (int row = 0; row < height; row++) {
					for (int col = 0; col < width; col++) {
						int uvDst = (width - col - 1 >> 1) * height + frameSize + (height - row - 1 & ~1);
						int uvSrc = (row >> 1) * width + frameSize + (col & ~1);
						rotated[(width - col) * height - row - 1] = (byte) (data[row * width + col] & 0xff);
						rotated[uvDst] = (byte) (data[uvSrc] & 0xff);
						rotated[uvDst + 1] = (byte) (data[uvSrc + 1] & 0xff);
					}
				}
			}
			data = rotated;
		}
		return data;
	}

	/**
	 * Must run before createRecorder, configureRecorder or publish, since those dereference the
	 * audio device, the parameter objects and the video device created here; registering as an
	 * observer is what makes update run when preview starts.
	 */
	public void initPublisher(Activity cxt) {
		context = cxt;
		getRecorder();
		setCameraParams(new CameraParams());
		cameraParams.setFocusOnTouch(true);
		videoRecordDevice = new VideoRecordDevice(cxt, getCameraParams());
		getVideoRecordDevice().setPublisher(this);
		setAudioParams(new AudioParams());

		audioRecordDevice = new AudioRecordDevice(getAudioParams()); // 初始化音频录制模块
		getVideoRecordDevice().getObserver().addObserver(this);
		getVideoRecordDevice().setDeviceCallback(deviceCallback);
		OrientationManager.getInstance().start();// 开始方向传感检测
		OrientationManager.getInstance().addListener(orientationListener);
	}

	public boolean isRecording() {
		if (getRecorder() != null) {
			return getRecorder().isRecording();
		}
		return false;
	}

	public AudioParams getAudioParams() {
		return audioParams;
	}

	/**
	 * 配置录制器参数
	 */
	final void configureRecorder() {
		getRecorder().setAudioParams(AudioSampleFormat.AudioSampleFormatS16.ordinal(), getAudioParams().getnChannels(),
				getAudioParams().getSampleRateInHz(), getAudioParams().getAudioBitrate());
		// In portrait, frames are rotated by rotateFrame, so the recorder is given the camera
		// height as width and the camera width as height.
		if (getRecorderContext().isUseLanscape()) {
			getRecorder().setVideoParams(VideoFrameFormat.VideoFrameFormatNV21.ordinal(), getCameraParams().getWidth(),
					getCameraParams().getHeight(), getCameraParams().getVideoBitrate());
		} else {
			getRecorder().setVideoParams(VideoFrameFormat.VideoFrameFormatNV21.ordinal(), getCameraParams().getHeight(),
					getCameraParams().getWidth(), getCameraParams().getVideoBitrate());

		}
	}

	public void setAudioParams(AudioParams audioParams) {
		this.audioParams = audioParams;
	}

	private AudioParams audioParams;
	PublishListener publishListener;

	/**
	 * The listener is stored, handed to an existing recorder and registered with the callback
	 * manager, so it can be set before or after the recorder is created.
	 */
	public void setPublishListener(PublishListener publishListener) {
		this.publishListener = publishListener;
		if (getRecorder() != null) {
			getRecorder().setPublishListener(publishListener);
		}
		PublishCallbackManager.getInstance().setPublishListener(publishListener);
	}

	public LetvRecorderJNIWrapper getRecorder() {
		return recorder;
	}

	/**
	 * 创建底层推流器并交给音频录制模块
	 */
	void createRecorder() {
		// Requires initPublisher to have created the audio device, which is given the same
		// recorder.
		recorder = new LetvRecorderJNIWrapper();
		getAudioRecordDevice().setLetvRecorder(getRecorder());
	}

	public PublishListener getPublishListener() {
		return publishListener;
	}

	/**
	 * Timing and send-rate statistics kept across publishing; release resets them and retryCount
	 * to zero.
	 */
	volatile long startTimeMillis = 0l;
	volatile long lastSendTime = 0l;
	volatile double sendRate = 0d;
	int retryCount = 0;

	/**
	 * 停止推流并销毁底层推流器
	 */
	public void stopPublish() {
		// Audio capture is stopped before the recorder is closed and released; recorder is then
		// cleared, so getRecorder returns null and isRecording reports false.
		if (getAudioRecordDevice() != null) {
			getAudioRecordDevice().stop();
		}

		if (getRecorder() != null) {
			getRecorder().close();
			getRecorder().release();
			LeLog.d("销毁底层推流");
			recorder = null;
		}

		if (request != null) {
			request.stopRequest();
		}
		LeLog.d("停止推流，关闭推流器");
	}

	/**
	 * 销毁全部引擎资源以及回调监听器,并重置统计数据
	 */
	public void release() {

		// Unlike stopPublish, this leaves the recorder alone; the orientation listener is removed
		// before orientation tracking stops.
		OrientationManager.getInstance().removeListener(orientationListener); // 移除方向监听

		// 清空回调监听
		PublishCallbackManager.getInstance().clear();
		OrientationManager.getInstance().stop();

		startTimeMillis = 0l;
		sendRate = 0d;
		lastSendTime = 0l;
		retryCount = 0;
		// 停止发送请求
		if (request != null) {
			request.stopRequest();
		}

		// 释放音频模块
		if (getAudioRecordDevice() != null) {
			getAudioRecordDevice().release(); // 释放麦克风
		}
		// 释放视频采集模块
		if (getVideoRecordDevice() != null) {
			getVideoRecordDevice().release(); // 释放相机资源
		}
		LeLog.d("销毁摄像头和麦克风");
	}

	/**
	 * 在新线程中开始推流
	 */
	public int publish() {
		// Returns 0 as soon as the thread starts, without waiting for PublishTask.
		final Thread pThread = new Thread(new PublishTask(this), "[pThread]");
		pThread.start();
		return 0;
	}

	/**
	 * 设置聚焦动画View
	 */
	public void setFocusView(View focusView) {
		this.focusView = focusView;
		// The view stays hidden until a focus animation runs; a null view fails here.
		this.focusView.setVisibility(View.GONE);
	}

	public void setCameraView(SurfaceView cameraView) {
		this.cameraView = cameraView;
	}

	public RecorderContext getRecorderContext() {
		return recorderContext;
	}

	private VideoRecordDevice videoRecordDevice; // 视频录制
	private AudioRecordDevice audioRecordDevice; // 音频录制

	protected RecorderRequest request;

	/**
	 * 视频录制模块的状态通知,开启预览时设置触摸对焦和画面旋转角度
	 */
	@Override
	public void update(Observable observable, Object data) {
		// data must be a Bundle carrying an int "state"; only state 1, preview opened, is handled.
		int what = ((Bundle) data).getInt("state");
		switch (what) {
		case 1:
			LeLog.d("开启预览,设置摄像头对焦");
			matrix = new Matrix();
			cameraView.setClickable(true);
			cameraView.setOnTouchListener(new FocusTouchListener(this));
			CameraInfo info = new CameraInfo();
			Camera.getCameraInfo(cameraParams.getCameraId(), info);

			// If recording is already running, the recorder is reconfigured so the frame size
			// matches the camera now in use.
			if (getRecorder() != null && isRecording()) {
				configureRecorder();
				LeLog.w("选择录制的视频宽为:" + getCameraParams().getWidth() + ",高：" + getCameraParams().getHeight());
			}

			if (recorderContext != null && !recorderContext.isUseLanscape()) {
				// In portrait, back-camera frames turn 90 degrees and front-camera frames 270; any
				// other camera id keeps the previous displayRotation.
				if (cameraParams.getCameraId() == CameraInfo.CAMERA_FACING_BACK) {
					displayRotation = 90;
				} else {
					if (cameraParams.getCameraId() == CameraInfo.CAMERA_FACING_FRONT) {
						displayRotation = 270;
					}
				}
			} else { // 横屏录制时不旋转
				displayRotation = 0;
			}

			Camera.getCameraInfo(cameraParams.getCameraId(), info);
			break;
		default:
			break;
		}
	}

	public final VideoRecordDevice getVideoRecordDevice() {
		return videoRecordDevice;
	}

	public AudioRecordDevice getAudioRecordDevice() {
		return audioRecordDevice;
	}

	public View focusView = null;

	private AnimatorSet focusAnimatorSet;

	private AutoFocusCallback autoFocusCallback = new FocusCallback(this);

	private DeviceCallbackInterface deviceCallback = new DeviceCallback(this);

	private OrientationListener orientationListener = new OrientationChangeHandler(this);

}
