/*
 * Runs a full-screen camera recorder. onStart registers the accelerometer listener and opens the
 * camera (id 0 first). The surface callbacks attach and resize the preview. The record button
 * starts and stops a MediaRecorder, and the countdown stops it when it finishes. When recording
 * stops, upload_type 2 opens UploadVideoActivity with the file, and 1 returns the path to the
 * caller. onStop releases the camera every time and resets a recorder that was interrupted. The
 * record button stays disabled until updateRecordingUi(true) is reached, through setLandscape.
 */
package me.cylavio.android.app;

import me.cylavio.android.RecorderSensorListener;
import me.cylavio.android.RecorderErrorListener;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.provider.Settings;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;

import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.CameraSizeHelper;
import me.cylavio.android.CountdownListener;
import me.cylavio.android.CountdownTimer;
import me.cylavio.android.Logger;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.R;

public class VideoRecordingActivity extends BaseActivity implements
        SurfaceHolder.Callback, OnFragmentResultListener, CountdownListener {

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private SensorManager sensorManager;
    private RecorderSensorListener orientationListener;
    private CountdownTimer countdown;
    private ImageView recordButton;
    private View switchCameraButton;
    private View tipView;
    private TextView countdownText;
    private View closeButton;

    private String outputPath;
    private Camera camera;
    private Parameters cameraParams;
    private Size previewSize;
    private CamcorderProfile profile;
    private MediaRecorder mediaRecorder;
    private Bundle extraBundle;

    /**
     * isRecording is set at the start of startRecording and cleared only in resetRecorder. isReady
     * holds the last value given to updateRecordingUi.
     */
    private boolean isRecording = false;
    private boolean isReady = false;
    private String cacheDir;
    /**
     * Toggled between 0 and 1 by switchCamera.
     */
    private int cameraId = 0;
    /**
     * Defaults to 2 (open the upload page) when the extra is missing.
     */
    private int uploadType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_recording);
        recordButton = (ImageView) findViewById(R.id.record_button);
        closeButton = findViewById(R.id.close_button);
        switchCameraButton = findViewById(R.id.switch_camera_button);
        tipView = findViewById(R.id.txt_recordtip);
        countdownText = (TextView) findViewById(R.id.record_countdown_txt);
        surfaceView = (SurfaceView) findViewById(R.id.camera_preview);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        recordButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Disabled until updateRecordingUi(true) is called.
        recordButton.setEnabled(false);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        orientationListener = new RecorderSensorListener(this, null);
        countdown = new CountdownTimer(countdownText, 90);
        // The profile's frame rate also sets the preview frame rate in configureCamera, and the
        // same profile object is reused for every recording.
        profile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
        profile.fileFormat = MediaRecorder.OutputFormat.MPEG_4;
        profile.videoBitRate = 786432;
        uploadType = getIntent().getIntExtra("upload_type", 2);
        extraBundle = getIntent().getBundleExtra("bundle");
        countdown.setListener(this);
        cacheDir = String.valueOf(getExternalCacheDir());
        // The caller gets RESULT_CANCELED unless a finished recording replaces it.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onCountDownFinished() {
        stopRecording();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera may still be null here if opening failed; startPreview checks for that.
        surfaceHolder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
            int height) {
        Logger.debugFormatted("surfaceChanged width: %s height: %s", width,
                height);
        surfaceHolder = holder;
        if (surfaceHolder.getSurface() == null) {
            return;
        }
        // The preview is stopped before its size changes. A failure here, including a missing
        // camera, is only logged.
        try {
            camera.stopPreview();
        } catch (Exception e) {
            Logger.errorFormattedWithThrowable(e,
                    "Error stopping camera preview");
        }
        try {
            // The chosen supported size is kept in previewSize so configureCamera applies it again
            // after a camera switch or reopen.
            previewSize = CameraSizeHelper.chooseClosestSize(
                    cameraParams.getSupportedPreviewSizes(), width, height);
            cameraParams
                    .setPreviewSize(previewSize.width, previewSize.height);
            camera.setParameters(cameraParams);
            startPreview();
        } catch (Exception e) {
            Logger.error("Error starting camera preview");
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Losing the surface releases the camera and cancels the countdown.
        surfaceHolder = null;
        resetRecorder();
        releaseCamera();
        countdown.cancelCountDown();
    }

    private void startPreview() {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }
        } catch (IOException e) {
            Logger.errorFormattedWithThrowable(e, "Error setStartPreview");
        }
    }

    /**
     * The preview is stopped before release. camera is set to null afterwards, so repeated calls
     * do nothing and the null checks elsewhere see the release.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * The current camera is released before the other id is opened.
     */
    private void switchCamera() {
        releaseCamera();
        if (cameraId == 0) {
            cameraId = 1;
        } else {
            cameraId = 0;
        }
        openCamera();
        if (camera == null) {
            showCameraErrorDialog();
            return;
        }
        configureCamera();
        startPreview();
    }

    /**
     * Acts only when the value changes. While recording, the flag is still stored but the tip and
     * button are left alone. Example: true hides the tip and enables the button in its
     * not-recording look.
     */
    private void updateRecordingUi(boolean ready) {
        if (isReady != ready) {
            isReady = ready;
            if (!isRecording) {
                if (ready) {
                    tipView.setVisibility(View.GONE);
                    recordButton.setEnabled(true);
                    recordButton.setActivated(false);
                } else {
                    tipView.setVisibility(View.VISIBLE);
                    recordButton.setEnabled(false);
                }
            }

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.close_button:
            finish();
            break;
        case R.id.record_button:
            if (isRecording) {
                stopRecording();
            } else {
                startRecording();
            }
            break;
        case R.id.switch_camera_button:
            switchCamera();
            break;
        default:
            break;
        }
    }

    /**
     * The camera is opened on each start and released on each stop. If opening fails, the error
     * dialog is shown at once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sensorManager.registerListener(orientationListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        openCamera();
        if (camera == null) {
            showCameraErrorDialog();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The sensor listener is removed and the camera released, whatever state the screen is in.
        sensorManager.unregisterListener(orientationListener);
        releaseCamera();
        // A recording cut short by leaving the screen is thrown away through resetRecorder; no
        // result is sent.
        if (isRecording) {
            Logger.error("Recording is interrupted, we have no idea what to do next");
            resetRecorder();
        }
    }

    /**
     * camera is cleared first so any failure leaves it null. lock() takes the camera back after an
     * earlier unlock for MediaRecorder.
     */
    private void openCamera() {
        camera = null;
        try {
            camera = Camera.open(cameraId);
            camera.lock();
            configureCamera();
        } catch (Exception e) {
            camera = null;
            Logger.errorFormattedWithThrowable(e, "Error requireCamera");
        }
    }

    /**
     * Reads the current parameters, then applies the profile frame rate, autofocus and any size
     * already chosen. A rejected setParameters is only printed.
     */
    private void configureCamera() {
        cameraParams = camera.getParameters();
        cameraParams.setPreviewFrameRate(profile.videoFrameRate);
        cameraParams.setFocusMode(Parameters.FOCUS_MODE_AUTO);
        if (previewSize != null) {
            cameraParams.setPreviewSize(previewSize.width, previewSize.height);
        }
        try {
            camera.setParameters(cameraParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The calls follow MediaRecorder's required order: unlock the camera, set camera and sources,
     * then profile, output and preview, then prepare and start. The profile must come after the
     * sources. The file name comes from the current time in milliseconds, and the 90000 ms cap is
     * 90 seconds.
     */
    private void startRecording() {
        try {
            isRecording = true;
            recordButton.setActivated(true);
            outputPath = cacheDir + "/" + System.currentTimeMillis() + ".mp4";
            camera.unlock();
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setCamera(camera);
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setProfile(profile);
            mediaRecorder.setMaxDuration(90000);
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
            mediaRecorder.setOnErrorListener(new RecorderErrorListener(this));
            mediaRecorder.prepare();
            mediaRecorder.start();
            countdown.startCountDown();
            // The switch button is hidden while recording, so the camera cannot change mid-file.
            switchCameraButton.setVisibility(View.GONE);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            showCameraErrorDialog();
        } catch (IOException e) {
            e.printStackTrace();
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            e.printStackTrace();
            showCameraErrorDialog();
        }
    }

    /**
     * Request id 100 ties this dialog to onFragmentResult. It cannot be cancelled, so the user
     * must answer it.
     */
    private void showCameraErrorDialog() {
        new AlertDialogBuilder(this, 100).setTitle(R.string.txt_error)
                .setMessage(R.string.txt_recording_error)
                .setPositiveButton(R.string.txt_btn_goto_settings)
                .setStyle(1).setCancelable(false)
                .show();
    }

    /**
     * For dialog 100, resultCode 1 opens the system settings. Either answer then closes the
     * recorder.
     */
    @Override
    public void onFragmentResult(int requestId, int resultCode, Bundle bundle) {
        if (requestId == 100) {
            if (resultCode == 1) {
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
            finish();
        }
    }

    /**
     * After stopping, the upload type decides what follows; a type other than 1 or 2 stops with no
     * further step.
     */
    private void stopRecording() {
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
            resetRecorder();
            recordButton.setActivated(false);
            switchCameraButton.setVisibility(View.VISIBLE);
            return;
        }
        if (uploadType == 2) {
            openUploadPage();
        } else if (uploadType == 1) {
            returnResultWithPath();
        }
    }

    /**
     * The path goes back under "video_path" with RESULT_OK.
     */
    private void returnResultWithPath() {
        Intent data = new Intent();
        data.putExtra("video_path", outputPath);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Here the path is put under "videopath", and the optional caller bundle is passed on. Request
     * 123 comes back in onActivityResult.
     */
    private void openUploadPage() {
        Intent intent = new Intent(this, UploadVideoActivity.class);
        if (extraBundle != null) {
            intent.putExtra("bundle", extraBundle);
        }
        intent.putExtra("videopath", outputPath);
        startActivityForResult(intent, 123);
    }

    /**
     * Listeners are cleared before reset and release so no callback arrives on a released
     * recorder.
     */
    private void resetRecorder() {
        isRecording = false;
        countdown.cancelCountDown();
        if (mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setOnInfoListener(null);
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Any RESULT_OK from a started activity finishes this screen with OK; the request code is not
     * checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Static entry points let helper classes show the error dialog and update the record UI.
     */
    public static void handleRecordingError(VideoRecordingActivity activity) {
        activity.showCameraErrorDialog();
    }

    public static void setLandscape(VideoRecordingActivity activity, boolean landscape) {
        activity.updateRecordingUi(landscape);
    }

}
