/*
 * Runs the host side of a live broadcast: it sets up a camera stream through the UCloud streaming
 * SDK, asks the server to create or reopen a live, pushes video, and reports host presence and
 * closing to the server. After camera and audio permissions are granted, initStreaming builds a
 * profile with a default publish address. The start button then does one of two things: it checks
 * the title and posts a create request, or for a continued live it posts did_open. openDeepLink
 * resets the stream to a new address and starts chat, timers and the SDK. SDK state callbacks set
 * pushStarted, which drives the visible controls, lifecycle notifications and exit confirmation.
 */
package me.cylavio.android.app;

import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.DialogCallback;
import me.cylavio.android.MessageDialogFragment;
import me.cylavio.android.UserClickListener;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ucloud.common.util.DeviceUtils;
import com.ucloud.live.UEasyStreaming;
import com.ucloud.live.UStreamingProfile;
import com.ucloud.live.internal.api.EasyStreaming;
import com.ucloud.live.widget.UAspectFrameLayout;

import java.io.File;

import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.FormBuilder;
import me.cylavio.android.MediaType;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.Logger;
import me.cylavio.android.AppInstallChecker;
import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.ImageTransformation;
import me.cylavio.android.model.Live;

/**
 * Listens to the streaming SDK's state changes and to the confirm and cancel of its own dialogs.
 * Button choices in alerts shown here come back through onFragmentResult.
 */
public class LivePushActivity extends BaseLiveActivity implements EasyStreaming.UStreamingStateListener, DialogCallback, OnFragmentResultListener {

    /**
     * Runs on the calling thread when the SDK reports state 260 (logged as start_recording), not
     * through a handler.
     */
    private final Runnable recordingStartTask = new RecordingStartTask(LivePushActivity.this);
    /**
     * Becomes true on SDK state 260 and false in stopRecordingIfNeeded. It is saved across
     * recreation and read by updateControls, onResume, onPause, confirmExit and the stop state.
     */
    boolean pushStarted = false;
    private final static MediaType imageMimeType = MediaType.parse("image/*");
    /**
     * Set only by handleCoverResult; when non-null, createLive uploads it as the cover part.
     */
    private File coverFile;
    private View statusView;
    private ImageView coverImage;
    private EditText titleInput;
    private View qqButton, weiboButton, wechatButton, wechatMomentsButton;
    private View filterButton;
    private View switchCameraButton;
    private View closeButton;
    private View startButton;
    private View startHintView;
    private View liveControls;
    private UAspectFrameLayout previewLayout;
    /**
     * Holds the waiting dialog with id 111 once it is confirmed, and goes back to null when that
     * dialog is cancelled.
     */
    MessageDialogFragment waitingDialog;
    EasyStreaming streaming;
    /**
     * Read from the intent extra "boolean_continued", default false. When true, start posts
     * did_open instead of create, and createLive leaves out upcoming_live_id.
     */
    private boolean continued;
    private UStreamingProfile streamProfile;
    /**
     * Default publish address that initStreaming uses; startStreamWithUrl builds a new stream from
     * the host and path given to openDeepLink.
     */
    private String publishDomain = "publish3.cdn.ucloud.com.cn";
    private String streamId = "example_stream";
    private TextView durationText;
    /**
     * This activity's own handler carries only the delayed start task; updateDuration schedules on
     * the inherited mainHandler.
     */
    private Handler handler = new Handler();
    /**
     * Posted on handler 5000 ms after startStreamTasks begins.
     */
    private final Runnable delayedStartTask = new DelayedStartTask(LivePushActivity.this);

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate and setContentView.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_live);
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        UEasyStreaming.initStreaming("YOUR_UCLOUD_STREAMING_KEY");
        // 24 * 3600 * 1000 evaluates to 86,400,000, the number of milliseconds in one day.
        UEasyStreaming.syncMobileConfig(this, 24 * 3600 * 1000);
        previewLayout = (UAspectFrameLayout) findViewById(R.id.preview_container);
        filterButton = findViewById(R.id.live_filter);
        switchCameraButton = findViewById(R.id.live_switch_camera);
        closeButton = findViewById(R.id.live_close);
        startButton = findViewById(R.id.live_start);
        commentScroll = (ScrollView) findViewById(R.id.live_scroll);
        infoPanel = (ViewGroup) findViewById(R.id.panel_info);
        bottomPanel = (ViewGroup) findViewById(R.id.live_bottom);
        shareButton = findViewById(R.id.share);
        avatarImage = (ImageView) findViewById(R.id.live_avatar_view);
        toolsPanel = (ViewGroup) findViewById(R.id.panel_tools);
        hostPanel = (ViewGroup) findViewById(R.id.live_host_panel);
        durationText = (TextView) findViewById(R.id.live_duration);
        viewerCountText = (TextView) findViewById(R.id.live_viewer_count);
        fanCountText = (TextView) findViewById(R.id.live_follower_count);
        liveControls = findViewById(R.id.panel_live);
        startHintView = findViewById(R.id.live_start_hint);
        statusView = findViewById(R.id.live_status_tip);
        coverImage = (ImageView) findViewById(R.id.live_cover);
        titleInput = (EditText) findViewById(R.id.live_title);
        qqButton = findViewById(R.id.share_qq);
        weiboButton = findViewById(R.id.share_weibo);
        wechatButton = findViewById(R.id.share_wechat);
        wechatMomentsButton = findViewById(R.id.share_wechat_moments);

        filterButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        qqButton.setOnClickListener(this);
        weiboButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        wechatMomentsButton.setOnClickListener(this);

        // Runs while pushStarted still holds its initial false, so the pre-start layout is shown.
        updateControls();
        ImageLoader.with(this).load(getCurrentUser().getAvatar()).into(coverImage);
        if (savedInstanceState != null) {
            // Restores the flag written by onSaveInstanceState, so onResume and onPause keep
            // notifying the server after recreation.
            pushStarted = savedInstanceState.getBoolean("saved_state_push_started");
        }
        live = getIntent().getParcelableExtra("extra_live");
        continued = getIntent().getBooleanExtra("boolean_continued", false);
        // Results come back through onPermissionGranted and onPermissionDenied; initStreaming is
        // reached only on the granted path.
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
    }

    @Override
    protected void onPermissionGranted(String permission) {
        applyContinuedState();
    }

    @Override
    protected void onPermissionDenied(String permission) {
        initPlayer();
    }

    /**
     * Both branches create the stream. They differ in whether the status tip is hidden or shown,
     * and in whether that happens before or after initStreaming.
     */
    private void applyContinuedState() {
        if (continued) {
            statusView.setVisibility(View.GONE);
            initStreaming();
        } else {
            initStreaming();
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs live to be set. roomId is taken from the live's websocket url before the service
     * connection and chat binding, which run in that order.
     */
    private void setupStreamUrl() {
        bindLiveInfo();
        roomId = live.getWebsocketUrl();
        initServiceConnection();
        bindChatService();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.onPageStart("Live_video_stream_page");
        AnalyticsTracker.onResume(this);
        // streaming stays null until permissions are granted, so every SDK lifecycle call is
        // guarded.
        if (streaming != null) {
            streaming.onResume();
        }
        // Reports the host back only while pushing; onPause sends the matching host_leave.
        if (pushStarted) {
            notifyLiveOpened();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Live_video_stream_page");
        AnalyticsTracker.onPause(this);
        if (streaming != null) {
            streaming.onPause();
        }
        if (pushStarted) {
            notifyHostLeave();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back.
        outState.putBoolean("saved_state_push_started", pushStarted);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onPlayerReady() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (streaming != null) {
            streaming.onDestroy();
        }
    }

    /**
     * There are two layouts. While pushing, the live panels show and the start button, hint and
     * status tip hide; otherwise it is the reverse.
     */
    void updateControls() {
        if (pushStarted) {
            liveControls.setVisibility(View.VISIBLE);
            toolsPanel.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.VISIBLE);
            fanCountText.setVisibility(View.VISIBLE);
            hostPanel.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
            bottomPanel.setVisibility(View.VISIBLE);
            startHintView.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            statusView.setVisibility(View.GONE);
        } else {
            liveControls.setVisibility(View.GONE);
            toolsPanel.setVisibility(View.GONE);
            infoPanel.setVisibility(View.GONE);
            fanCountText.setVisibility(View.GONE);
            hostPanel.setVisibility(View.GONE);
            shareButton.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            startHintView.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs live to be set; viewerCount and fanCount are state inherited from the base class.
     */
    void bindLiveInfo() {
        ImageLoader.with(this)
                .load(live.getUser().getAvatar())
                .placeholder(R.drawable.bg_default_image_square)
                .transform(new ImageTransformation[]{new AvatarTransform(this)})
                .into(avatarImage);
        avatarImage.setOnClickListener(new UserClickListener(this, live.getUser()));
        viewerCountText.setText(getString(R.string.viewer_count, viewerCount));
        updateDuration();
        // A negative count is stored and shown as 0; for example, -3 becomes 0.
        if (fanCount < 0) {
            fanCount = 0;
        }
        fanCountText.setText(getString(R.string.fans_count, fanCount));
    }


    /**
     * Posts vendor and live id to did_open without blocking, and DidOpenCallback handles the
     * reply. It is sent from onResume while pushing and from the start button of a continued live.
     */
    void notifyLiveOpened() {
        FormBody params = new ParamsBuilder()
                .add("vendor", "ucloud")
                .add("live_id", String.valueOf(live.getId()))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/live2/did_open");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();
        getHttpClient().newCall(request).enqueue(new DidOpenCallback(this, this));
    }

    /**
     * Sent from onPause while pushing; LiveActionCallback receives the reply.
     */
    private void notifyHostLeave() {
        FormBody params = new ParamsBuilder()
                .add("live_id", String.valueOf(live.getId()))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/live2/host_leave");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();
        getHttpClient().newCall(request).enqueue(new LiveActionCallback(this));
    }

    // Splits a publish url into its host and "stream?query" part and restarts the stream with them.
    void openDeepLink(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        // The leading slash is dropped from the path, and any query is appended. For example, a
        // path "/live/abc" with query "k=1" becomes "live/abc?k=1", and the host becomes the
        // publish domain.
        path = path.substring(1, path.length());
        String query = uri.getQuery();
        if (query != null) {
            path += "?" + query;
        }
        startStreamWithUrl(host, path);
    }

    /**
     * Called only right after stopRecordingIfNeeded, from the two stop-and-close dialog results;
     * CloseCallback receives the reply.
     */
    private void notifyLiveClosed() {
        FormBody params = new ParamsBuilder()
                .add("live_id", String.valueOf(live.getId()))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/live2/close");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();
        getHttpClient().newCall(request).enqueue(new CloseCallback(this, this));
    }

    /**
     * Scheduled by updateDuration one second after each update.
     */
    private final Runnable durationTask = new DurationTask(LivePushActivity.this);

    void updateDuration() {
        // openTime is in seconds, so it is scaled to milliseconds. For example, 125,000 ms elapsed
        // gives minute 2 and second (125000 - 120000) / 1000 = 5.
        long time = System.currentTimeMillis() - (long) this.openTime * 1000L;
        int minute = (int) (time / 60000);
        int second = (int) ((time - minute * 60000L) / 1000);
        durationText.setText(getString(R.string.live_duration, minute, second));
        // Each call schedules durationTask again, one second later, on mainHandler.
        mainHandler.postDelayed(durationTask, 1000);
    }

    /**
     * Without a stream nothing changes, not even the button's selected state. That selected state
     * is the toggle, since onClick passes its inverse.
     */
    private void setFilterEnabled(boolean enabled) {
        if (streaming != null) {
            filterButton.setSelected(enabled);
            if (enabled) {
                streaming.applyFilter(16);
            } else {
                streaming.applyFilter(0);
            }
        }
    }

    private void switchCamera() {
        if (streaming != null) {
            streaming.switchCamera();
        }
    }

    private void startPublish() {
        // An empty title only shows a cancelable alert with id 104. Otherwise the waiting dialog
        // appears and the create request is sent.
        if (TextUtils.isEmpty(titleInput.getText().toString())) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this, 104);
            builder.setMessage(R.string.empty_live_title)
                    .setStyle(1)
                    .setCancelable(true)
                    .show();
        } else {
            showWaitingDialog();
            createLive();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_switch_camera:
                switchCamera();
                break;
            case R.id.live_filter:
                setFilterEnabled(!filterButton.isSelected());
                break;
            case R.id.live_cover:
                pickCover();
                break;
            case R.id.live_close:
                confirmExit();
                break;
            case R.id.live_start:
                if (continued) {
                    notifyLiveOpened();
                    showWaitingDialog();
                } else {
                    startPublish();
                }
                break;
            case R.id.share:
                showShareDialog();
                break;
            case R.id.share_qq:
                shareTo(QQ.NAME);
                break;
            case R.id.share_weibo:
                shareTo(SinaWeibo.NAME);
                break;
            case R.id.share_wechat:
                shareTo(Wechat.NAME);
                break;
            case R.id.share_wechat_moments:
                shareTo(WechatMoments.NAME);
                break;
        }
    }

    /**
     * The title names the current user. If the target is Weibo and the Weibo app is installed, the
     * text uses the Weibo prefix without the link; in every other case the live link is formatted
     * into the text. The link and avatar are also set as the share url and image.
     */
    private void shareTo(String platformName) {
        Platform.ShareParams share = new Platform.ShareParams();
        share.setTitle(getString(R.string.share_title, getCurrentUser().getDisplayName()));
        if (SinaWeibo.NAME.equals(platformName) && AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
            share.setText(getString(R.string.share_prefix_weibo));
        } else {
            share.setText(getString(R.string.share_prefix, getCurrentUser().getLiveLink()));
        }
        share.setUrl(getCurrentUser().getLiveLink());
        share.setImageUrl(getCurrentUser().getAvatar());
        share.setShareType(4);
        Platform platform = ShareSDK.getPlatform(platformName);
        platform.share(share);
    }

    /**
     * Request code 1001 is matched in onActivityResult.
     */
    private void pickCover() {
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("crop_type", 23);
        startActivityForResult(intent, 1001);
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * While pushing, leaving needs confirmation through dialog 2131558416, which is answered in
     * onFragmentResult; before pushing, the activity just finishes.
     */
    private void confirmExit() {
        if (pushStarted) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this, 2131558416);
            builder.setMessage(R.string.title_leave_live)
                    .setNegativeButton(R.string.no)
                    .setPositiveButton(R.string.yes)
                    .setStyle(3)
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public void onFragmentResult(int dialogId, int which, Bundle data) {
        switch (dialogId) {
            case 2131558407:
                finish();
                break;
            case 2131558416:
                if (which == 1) {
                    stopRecordingIfNeeded();
                    notifyLiveClosed();
                }
                break;
            case 2131558417:
                finish();
                break;
            case 2131558418:
                if (which == 1) {
                    stopRecordingIfNeeded();
                    notifyLiveClosed();
                }
                break;
        }
    }

    /**
     * Clearing pushStarted also stops a later onPause from sending host_leave, and stops the stop
     * state from calling handleStreamStopped.
     */
    private void stopRecordingIfNeeded() {
        if (pushStarted && streaming != null) {
            streaming.stopRecording();
            pushStarted = false;
            Logger.info("LivePushActivity stream stopRecording");
        }
    }

    private void showShareDialog() {
        DialogFragment dialog = ShareDialogFragment.newInstance(live);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are dropped, so any earlier cover stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    handleCoverResult(data);
                    break;
            }
        }
    }

    private void handleCoverResult(Intent data) {
        // A null result intent is ignored. The path comes from the "image_file" extra, and the
        // file is kept for createLive to upload.
        if (data != null) {
            String path = data.getStringExtra("image_file");
            coverFile = new File(path);
            ImageLoader.with(this)
                    .load(coverFile)
                    .centerCrop()
                    .into(coverImage);
        }
    }

    /**
     * MediaCodec encoding is used on JELLY_BEAN_MR2 and later, x264 otherwise. The profile uses
     * the back camera, portrait capture, video bitrate 400 at 15 fps and audio bitrate 128. The
     * result replaces streamProfile, which showStreamInfo and the SDK calls read.
     */
    private void buildProfile(UStreamingProfile.Stream stream) {
        streamProfile = new UStreamingProfile.Builder()
                .setContext(this)
                .setPreviewContainerLayout(previewLayout)
                .setEncodeType(DeviceUtils.hasJellyBeanMr2() ? EasyStreaming.UEncodingType.MEDIA_CODEC : EasyStreaming.UEncodingType.MEDIA_X264)
                .setCameraId(Camera.CameraInfo.CAMERA_FACING_BACK)
                .setResolution(UStreamingProfile.Resolution.RATIO_AUTO)
                .setVideoBitrate(400)
                .setVideoFrameRate(15)
                .setAudioBitrate(128)
                .setVideoCaptureOrientation(Configuration.ORIENTATION_PORTRAIT)
                .setStream(stream)
                .build();
    }

    /**
     * Builds the SDK instance with the default publish address and registers this activity for its
     * states; start() is called only later, in startStreamTasks.
     */
    private void initStreaming() {
        previewLayout.setShowMode(UAspectFrameLayout.Mode.FULL);
        UStreamingProfile.Stream s = new UStreamingProfile.Stream(publishDomain, streamId);
        buildProfile(s);
        streaming = UEasyStreaming.Factory.newInstance(streamProfile);
        streaming.addListener(this);
        showStreamInfo();
    }

    private void showStreamInfo() {
        // Logs the publish domain and stream id from streamProfile, together with the device
        // brand, model and chosen codec name.
        Logger.debugFormatted("stream info = video width: 640 \n video height: 480 \n video bitrate: %s \n video fps: 15" +
                        " \n url: rtmp:// %s/%s \n brand: %s_%s \n sdk version: %s \n codec type: %s",
                400,
                streamProfile.getStream().getPublishDomain(), streamProfile.getStream().getStreamId(),
                DeviceUtils.getDeviceBrand(), DeviceUtils.getDeviceModel(), "1.3.1",
                DeviceUtils.hasJellyBeanMr2() ? "codec" : "x264");
    }

    /**
     * Needs streaming to exist already from initStreaming. The profile is rebuilt for the new
     * address and applied with reset, and the listener is removed and added again before the start
     * tasks run.
     */
    private void startStreamWithUrl(String domain, String path) {
        UStreamingProfile.Stream s = new UStreamingProfile.Stream(domain, path);
        buildProfile(s);
        streaming.reset(streamProfile);
        streaming.removeListener(this);
        streaming.addListener(this);
        startStreamTasks();
        showStreamInfo();
    }

    private void startStreamTasks() {
        // The steps run in this order: post the delayed task, bind host info and chat, start the
        // timers, then start the SDK.
        handler.postDelayed(delayedStartTask, 5000);
        setupStreamUrl();
        startTimers();
        streaming.start();
    }

    private void handleStreamStopped() {
        // endTs is in seconds. If the current time is past it, the non-cancelable dialog
        // 2131558418 appears, and its positive answer stops and closes the live. Otherwise dialog
        // 101 shows the restart message.
        if (System.currentTimeMillis() - ((long) live.getEndTs()) * 1000L > 0) {
            AlertDialogBuilder builder = new AlertDialogBuilder(this, 2131558418);
            builder.setMessage(R.string.err_live_end_msg)
                    .setPositiveButton(R.string.ok)
                    .setStyle(1)
                    .setCancelable(false)
                    .show();
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(this, 101);
            builder.setMessage(R.string.err_live_restart)
                    .setPositiveButton(R.string.ok)
                    .setStyle(1)
                    .setCancelable(false)
                    .show();
        }
    }

    private void showWaitingDialog() {
        // Id 111 ties this dialog to onDialogConfirm and onDialogCancel, which keep or clear
        // waitingDialog.
        DialogFragment dialog = MessageDialogFragment.newInstance(111, getString(R.string.live_requesting_uploading));
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onDialogConfirm(int dialogId, Fragment dialogFragment) {
        switch (dialogId) {
            case 111:
                waitingDialog = (MessageDialogFragment) dialogFragment;
                break;
        }
    }

    @Override
    public void onDialogCancel(int dialogId) {
        switch (dialogId) {
            case 111:
                waitingDialog = null;
                break;
        }
    }

    @Override
    public void onStateChanged(int state, Object extra) {
        switch (state) {
            case 1000: {
                Logger.info("start_preview");
                setFilterEnabled(true);
                break;
            }
            case 260: {
                Logger.info("start_recording");
                pushStarted = true;
                // The task runs at once on this thread, after pushStarted is already true.
                recordingStartTask.run();
                break;
            }
            case 1004: {
                long speed = Long.valueOf(extra.toString());
                // The speed is divided by 1024 only when it is above 1024: 2048 logs "2 kb/s",
                // while 1024 logs "1024 b/s".
                if (speed > 1024) {
                    Logger.debugFormatted("liveSpeed = %s kb/s", speed / 1024);
                } else {
                    Logger.debugFormatted("liveSpeed = %s b/s", speed);
                }
                break;
            }
            case 1009: {
                Logger.debugFormatted("stream_stop msg = %s", extra.toString());
                // A stop reported before pushing starts, or after stopRecordingIfNeeded, is only
                // logged.
                if (pushStarted) {
                    handleStreamStopped();
                }
                break;
            }
            case 1011: {
                Logger.info("network_reconnect and restart");
                // States 1011, 906 and 264 all restart the stream, but only when it is not
                // recording, so an active push is left alone.
                if (streaming != null && !streaming.isRecording()) {
                    streaming.restart();
                }
                break;
            }
            case 906: {
                Logger.info("prepraed_failed and restart");
                if (streaming != null && !streaming.isRecording()) {
                    streaming.restart();
                }
                break;
            }
            case 264: {
                Logger.info("muxer_failed and restart");
                if (streaming != null && !streaming.isRecording()) {
                    streaming.restart();
                }
                break;
            }
            case 907: {
                // Recording is resumed here only when a push was already under way.
                if (pushStarted) {
                    streaming.startRecording();
                }
                break;
            }
        }
    }

    private void createLive() {
        FormBuilder builder = new FormBuilder()
                .setType(FormBuilder.FORM)
                .addFormField("title", titleInput.getText().toString())
                .addFormField("vendor", "ucloud");
        if (!continued && live != null) {
            builder.addFormField("upcoming_live_id", String.valueOf(live.getId()));
        }
        if (coverFile != null) {
            builder.addFilePart("cover", "cover.jpg", FormBody.create(imageMimeType, coverFile));
        }
        FormBody params = builder.build();
        String url = ApiUrl.buildApiUrl(this, "/v1/live2/create");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();
        getHttpClient().newCall(request)
                .enqueue(new CreateCallback(LivePushActivity.this, this));
    }
}
