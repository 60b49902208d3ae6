/*
 * Runs the broadcaster's side of a live stream: a camera preview driven by a LetvPublisher, a
 * pre-start panel for choosing a scheduled live, a title and a cover, and a live-room overlay of
 * comments, hearts, rewards and viewers. onCreate wires the views, reads the live and the
 * continued flag from the intent, and builds the publisher. The start button then either creates a
 * new live through CreateLiveTask or, for a continued live, goes straight to beginPublish.
 * beginPublish initialises the SDK for the live, joins the chat, reports the opening and calls
 * handleMachine. The pushStarted flag survives recreation and decides which controls show and
 * whether onStart publishes again. Ending a push runs through a confirm or error dialog, a close
 * report and LiveResultDialogActivity, whose OK result finishes this activity.
 */
package me.cylavio.android.app;

import android.support.v4.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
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

import com.letv.recorder.bean.CameraParams;
import com.letv.recorder.bean.LivesInfo;
import com.letv.recorder.callback.LetvRecorderCallback;
import com.letv.recorder.callback.PublishListener;
import com.letv.recorder.callback.VideoRecorderDeviceListener;
import com.letv.recorder.controller.LetvPublisher;

import java.io.File;
import java.util.ArrayList;

import me.cylavio.android.AbstractLiveRoomActivity;
import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AppInstallChecker;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.CameraDeviceListener;
import me.cylavio.android.CreateLiveTask;
import me.cylavio.android.LiveClosedCallback;
import me.cylavio.android.DateFormatter;
import me.cylavio.android.DialogCallback;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.LiveListCallback;
import me.cylavio.android.LivePushStartTask;
import me.cylavio.android.LivePushStopTask;
import me.cylavio.android.LiveStatusCallback2;
import me.cylavio.android.Logger;
import me.cylavio.android.MachineSelectCallback;
import me.cylavio.android.MediaType;
import me.cylavio.android.MessageDialogFragment;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.ApiCallback;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.UserClickListener;
import me.cylavio.android.model.Live;

public class LetvLivePushActivity extends AbstractLiveRoomActivity implements SurfaceHolder.Callback, PublishListener, DialogCallback, OnFragmentResultListener {
    private static final MediaType imageMediaType = MediaType.parse("image/*");
    private static final int[] bitrateLevels = {12000, 18000};
    private SurfaceView cameraPreview;
    private View toggleFlashButton;
    private View switchCameraButton;
    private View stopButton;
    private View startButton;
    private TextView durationText;
    private View liveControls;
    private View preStartControls;
    private View startPanel;
    private ImageView coverImage;
    private EditText titleInput;
    private View scheduleToggle;
    private TextView scheduleText;

    private MessageDialogFragment progressDialog;

    private View qqShareButton;
    private View weiboShareButton;
    private View wechatShareButton;
    private View momentsShareButton;

    /**
     * Mirrors the schedule toggle's selected state; setToggleState keeps this field and both views
     * in step.
     */
    private boolean selected = false;
    /**
     * Posted on mainHandler one second after each refreshDurationText call, so the duration label
     * keeps ticking while the live info is bound.
     */
    private final Runnable durationTicker = new LivePushStartTask(this);
    private final Runnable dismissCallback = new LivePushStopTask(this);
    /**
     * Handed to publisher.handleMachine in beginPublish.
     */
    private final LetvRecorderCallback<ArrayList<LivesInfo>> recorderCallback = new MachineSelectCallback(this);
    /**
     * Read by updateControls, onStart and confirmExit; written to the saved-state bundle and
     * restored in onCreate.
     */
    private boolean pushStarted = false;
    /**
     * Registered on the publisher's video record device in setupPublisher.
     */
    private final VideoRecorderDeviceListener deviceListener = new CameraDeviceListener(this);

    private LetvPublisher publisher;
    /**
     * Taken once from the publisher in setupPublisher; toggleFlash and switchCamera read its flash
     * mode and camera id to pick the next state.
     */
    private CameraParams cameraParams;

    /**
     * From the "boolean_continued" extra, defaulting to false; when true the start panel is hidden
     * and start publishes without creating a new live.
     */
    private boolean continued;

    /**
     * Set from the crop screen's "image_file" path in handleCropResult.
     */
    private File coverFile;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display awake for the whole preview and broadcast.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_letv_live_push);
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        cameraPreview = (SurfaceView) findViewById(R.id.screen);
        // The surface callbacks come later than onCreate, so setupPublisher at the end of onCreate
        // has already set publisher by the time surfaceCreated runs.
        cameraPreview.getHolder().addCallback(this);
        toggleFlashButton = findViewById(R.id.toggle_flash);
        switchCameraButton = findViewById(R.id.switch_camera);
        stopButton = findViewById(R.id.stop_btn);
        startButton = findViewById(R.id.start_btn);
        // These overlay views are fields of AbstractLiveRoomActivity; they must be assigned before
        // updateControls and bindLiveInfo touch them.
        commentScroll = (ScrollView) findViewById(R.id.comment_scroll);
        commentContainer = (ViewGroup) findViewById(R.id.letv_comment_container);
        heartContainer = (ViewGroup) findViewById(R.id.heart_container);
        heartBase = findViewById(R.id.heart_base);
        avatarImage = (ImageView) findViewById(R.id.user_avatar);
        rewardContainer = (ViewGroup) findViewById(R.id.reward_container);
        viewerContainer = (ViewGroup) findViewById(R.id.letv_viewer_container);
        durationText = (TextView) findViewById(R.id.live_duration);
        rewardTotalText = (TextView) findViewById(R.id.reward_total);
        viewerCountText = (TextView) findViewById(R.id.viewer_count);
        liveControls = findViewById(R.id.live_controls);
        preStartControls = findViewById(R.id.pre_start_controls);
        startPanel = findViewById(R.id.start_panel);
        coverImage = (ImageView) findViewById(R.id.live_cover);
        titleInput = (EditText) findViewById(R.id.title_input);
        scheduleToggle = findViewById(R.id.schedule_toggle);
        scheduleText = (TextView) findViewById(R.id.schedule_text);
        qqShareButton = findViewById(R.id.share_qq);
        weiboShareButton = findViewById(R.id.share_weibo);
        wechatShareButton = findViewById(R.id.share_wechat);
        momentsShareButton = findViewById(R.id.share_wechat_moments);

        // Every button routes to onClick, which dispatches on the view id.
        toggleFlashButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        heartBase.setOnClickListener(this);
        coverImage.setOnClickListener(this);
        scheduleToggle.setOnClickListener(this);
        qqShareButton.setOnClickListener(this);
        weiboShareButton.setOnClickListener(this);
        wechatShareButton.setOnClickListener(this);
        momentsShareButton.setOnClickListener(this);

        if (savedInstanceState != null) {
            pushStarted = savedInstanceState.getBoolean("saved_state_push_started");
        }
        // Runs after pushStarted is restored, so the layout that first appears matches the push
        // state.
        updateControls();
        // The cover starts as the user's avatar until a cropped image replaces it in
        // handleCropResult.
        ImageLoader.with(this).load(getCurrentUser().getAvatar()).into(coverImage);
        // May be null when no live was passed; setupLiveState then loads the upcoming list
        // instead.
        live = getIntent().getParcelableExtra("letv_live");
        continued = getIntent().getBooleanExtra("boolean_continued", false);
        setupLiveState();

        // Built last so the camera view and listeners exist before the preview surface is created.
        setupPublisher();
    }

    /**
     * Chooses one of three start states: a continued live hides the panel; a passed live is bound
     * and locked in as selected; with no live, the upcoming lives are fetched.
     */
    private void setupLiveState() {
        if (continued) {
            startPanel.setVisibility(View.GONE);
        } else {
            startPanel.setVisibility(View.VISIBLE);
            if (live != null) {
                selected = true;
                bindLive(live);
                // Dropping the listener freezes the toggle as selected, so the passed live cannot
                // be deselected.
                scheduleToggle.setOnClickListener(null);
            } else {
                loadUpcomingLives();
            }
        }
    }

    /**
     * Needs a non-null live with Letv data; it is only reached from beginPublish. roomId is
     * assigned and the service connection made before bindChatService runs.
     */
    private void initPublisher() {
        LetvPublisher.init(String.valueOf(live.getLetv().getActivityId()), "YOUR_LETV_USER_ID", "YOUR_LETV_SECRET_KEY");
        bindLiveInfo();
        roomId = live.getWebsocketUrl();
        initServiceConnection();
        bindChatService();
    }

    @Override protected void onStart() {
        super.onStart();
        // Pairs with onStop, which always stops publishing; the stream is resumed only once a push
        // has started.
        if (publisher != null && pushStarted) {
            publisher.publish();
        }
    }

    @Override protected void onResume() {
        super.onResume();
        // Page timing for analytics spans from onResume to onPause.
        AnalyticsTracker.onPageStart("Live_video_stream_page");
        AnalyticsTracker.onResume(this);
    }

    @Override protected void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Live_video_stream_page");
        AnalyticsTracker.onPause(this);
    }

    @Override protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only pushStarted is kept; everything else is rebuilt from the intent in onCreate.
        outState.putBoolean("saved_state_push_started", pushStarted);
    }

    @Override protected void onStop() {
        super.onStop();
        if (publisher != null) {
            // Runs on every stop; onStart publishes again if the push had started.
            publisher.stopPublish();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        if (publisher != null) {
            // The publisher is released once, when the activity is destroyed.
            publisher.release();
        }
    }

    /**
     * getStartTs is in seconds and is multiplied by 1000 for the formatter. The toggle shows the
     * current selected field, and live is stored last.
     */
    private void bindLive(Live live) {
        scheduleText.setText(DateFormatter.formatDate("MM月dd日 HH:mm", live.getStartTs() * 1000L));
        setToggleState(selected);
        this.live = live;
    }

    /**
     * Requests the first page (page_no 0) of at most 20 upcoming lives; LiveListCallback receives
     * the response with this activity.
     */
    private void loadUpcomingLives() {
        final FormBody body = new ParamsBuilder()
                .add("page_no", String.valueOf(0))
                .add("page_limit", String.valueOf(20))
                .build();

        final String url = ApiUrl.buildApiUrl(this, "/v1/user/list_live2_upcoming");
        final HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();

        getHttpClient().newCall(request)
                .enqueue(new LiveListCallback(this, this));
    }

    /**
     * Shows exactly one of two disjoint groups: the live overlay while pushing, or the pre-start
     * controls, start button and panel otherwise.
     */
    private void updateControls() {
        if (pushStarted) {
            liveControls.setVisibility(View.VISIBLE);
            rewardContainer.setVisibility(View.VISIBLE);
            commentContainer.setVisibility(View.VISIBLE);
            viewerCountText.setVisibility(View.VISIBLE);
            viewerContainer.setVisibility(View.VISIBLE);
            heartBase.setVisibility(View.VISIBLE);
            heartContainer.setVisibility(View.VISIBLE);
            preStartControls.setVisibility(View.GONE);
            startButton.setVisibility(View.GONE);
            startPanel.setVisibility(View.GONE);
        } else {
            liveControls.setVisibility(View.GONE);
            rewardContainer.setVisibility(View.GONE);
            commentContainer.setVisibility(View.GONE);
            viewerCountText.setVisibility(View.GONE);
            viewerContainer.setVisibility(View.GONE);
            heartBase.setVisibility(View.GONE);
            heartContainer.setVisibility(View.GONE);
            preStartControls.setVisibility(View.VISIBLE);
            startButton.setVisibility(View.VISIBLE);
            startPanel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the overlay from the live's user and the inherited rewardTotal and viewerCount, and
     * starts the duration ticker through refreshDurationText.
     */
    private void bindLiveInfo() {
        ImageLoader
                .with(this)
                .load(live.getUser().getAvatar())
                .placeholder(R.drawable.avatar_placeholder)
                .transform(new AvatarTransform(this))
                .into(avatarImage);
        avatarImage.setOnClickListener(new UserClickListener(this, live.getUser()));

        rewardTotalText.setText(getString(R.string.live_reward_total, rewardTotal));

        refreshDurationText();

        // A negative count, such as -1, is stored back as 0 before it is shown.
        if (viewerCount < 0) {
            viewerCount = 0;
        }
        viewerCountText.setText(getString(R.string.live_viewer_count, viewerCount));
    }

    /**
     * POSTs the live id to did_open; LiveStatusCallback2 handles the reply.
     */
    private void reportLiveOpened() {
        final FormBody body = new ParamsBuilder()
                .add("live_id", String.valueOf(live.getId()))
                .build();

        final String url = ApiUrl.buildApiUrl(this, "/v1/live2/did_open");
        final HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();

        getHttpClient().newCall(request)
                .enqueue(new LiveStatusCallback2(this, this));
    }

    /**
     * POSTs the live id to close; the reply, the closed live with its statistics, goes to
     * LiveClosedCallback, which shows the result screen. Called from onFragmentResult.
     */
    private void reportLiveClosed() {
        final FormBody body = new ParamsBuilder()
                .add("live_id", String.valueOf(live.getId()))
                .build();

        final String url = ApiUrl.buildApiUrl(this, "/v1/live2/close");
        final HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();

        getHttpClient().newCall(request)
                .enqueue(new LiveClosedCallback(this, this));
    }

    /**
     * openTime is in seconds. For an elapsed time of 125000 ms, minutes = 2 and seconds = (125000
     * - 120000) / 1000 = 5. Minutes never roll over into hours, so 90 minutes shows as 90.
     */
    private void refreshDurationText() {
        long duration = System.currentTimeMillis() - openTime * 1000L;
        int minutes = (int) (duration / (60 * 1000L));
        int seconds = (int) ((duration - (minutes * 60 * 1000L)) / 1000L);
        durationText.setText(getString(R.string.live_duration, minutes, seconds));

        mainHandler.postDelayed(durationTicker, 1000L);
    }

    /**
     * Only "off" and "torch" are handled; any other flash mode leaves the flash as it is.
     * publisher is null-checked, but cameraParams is read as set in setupPublisher.
     */
    private void toggleFlash() {
        if (publisher != null) {
            if (cameraParams.getFlashMode().equals("off")) {
                publisher.getVideoRecordDevice().setFlashFlag(true);
            } else if (cameraParams.getFlashMode().equals("torch")) {
                publisher.getVideoRecordDevice().setFlashFlag(false);
            }
        }
    }

    /**
     * Camera 1 switches to 0 and any other id switches to 1, and only if checkCameraAvaiable
     * reports the target free; otherwise nothing changes.
     */
    private void switchCamera() {
        if (publisher != null) {
            if (cameraParams.getCameraId() != 1) {
                if (publisher.getVideoRecordDevice().checkCameraAvaiable(1)) {
                    publisher.getVideoRecordDevice().switchCamera(1);
                }
            } else {
                if (publisher.getVideoRecordDevice().checkCameraAvaiable(0)) {
                    publisher.getVideoRecordDevice().switchCamera(0);
                }
            }
        }
    }

    /**
     * TextUtils.isEmpty is true only for null or zero length, so a title of spaces passes. An
     * empty title raises dialog 104; otherwise the progress dialog shows while CreateLiveTask runs
     * with the title.
     */
    private void startLive() {
        String title = titleInput.getText().toString();
        if (TextUtils.isEmpty(title)) {
            new AlertDialogBuilder(this, 104).setMessage(R.string.title_required).setStyle(1).setCancelable(true).show();
        } else {
            showProgress();
            new CreateLiveTask(this, title).execute();
        }
    }

    /**
     * Sets the toggle view, the schedule text and the field together, so onClick can flip them by
     * negating selected.
     */
    private void setToggleState(boolean selected) {
        scheduleToggle.setSelected(selected);
        scheduleText.setSelected(selected);
        this.selected = selected;
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.heart_base:
                addFloatingHeart();
                break;
            case R.id.toggle_flash:
                toggleFlash();
                break;
            case R.id.switch_camera:
                switchCamera();
                break;
            case R.id.live_cover:
                chooseCover();
                break;
            case R.id.schedule_toggle:
                setToggleState(!selected);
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
            case R.id.start_btn:
                // A continued live already exists, so it is published directly; otherwise
                // startLive creates one first.
                if (continued) {
                    beginPublish();
                } else {
                    startLive();
                }
                break;
            case R.id.stop_btn:
                confirmExit();
                break;
            default:
                break;
        }
    }

    /**
     * When the Weibo package is installed the plain content text is used; otherwise the short text
     * carries the user's live link. The link and avatar also fill the share URL and image.
     */
    private void shareTo(String platform) {
        final Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(getString(R.string.share_title, getCurrentUser().getDisplayName()));
        if (SinaWeibo.NAME.equals(platform) && AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
            params.setText(getString(R.string.share_content));
        } else {
            params.setText(getString(R.string.share_content_short, getCurrentUser().getLiveLink()));
        }
        params.setUrl(getCurrentUser().getLiveLink());
        params.setImageUrl(getCurrentUser().getAvatar());
        // share as a web page
        params.setShareType(4);

        // The platform is found by name and needs ShareSDK.initSDK, which onCreate has already
        // called.
        final Platform target = ShareSDK.getPlatform(platform);
        target.share(params);
    }

    private void chooseCover() {
        // The result arrives in onActivityResult under request code 1001 and is passed to
        // handleCropResult.
        Intent intent = new Intent(this, ImageCropActivity.class);
        intent.putExtra("crop_type", 23);
        startActivityForResult(intent, 1001);
    }

    @Override public void onBackPressed() {
        // Back goes through the same confirmation as the stop button, so a running push cannot be
        // left with a single press.
        confirmExit();
    }

    /**
     * While pushing, this shows the confirm dialog with request code 100; before a push starts it
     * finishes at once.
     */
    private void confirmExit() {
        if (pushStarted) {
            new AlertDialogBuilder(this, 100)
                    .setMessage(R.string.push_exit_confirm)
                    .setNegativeButton(R.string.cancel)
                    .setPositiveButton(R.string.stop)
                    .setStyle(14)
                    .show();
        } else {
            finish();
        }
    }

    /**
     * Binds the preview surface to the recorder device and starts it; surfaceDestroyed stops it
     * again.
     */
    @Override public void surfaceCreated(SurfaceHolder holder) {
        if (publisher != null) {
            publisher.getVideoRecordDevice().bindingSurface(holder);
            publisher.getVideoRecordDevice().start();
        }
    }

    @Override public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override public void surfaceDestroyed(SurfaceHolder holder) {
        if (publisher != null) {
            publisher.getVideoRecordDevice().stop();
        }
    }

    private void setupPublisher() {
        // initPublisher(this) runs before the camera view is set, and cameraParams is read only
        // after setCameraView.
        publisher = LetvPublisher.getInstance_2();
        publisher.initPublisher(this);

        publisher.setCameraView(cameraPreview);
        cameraParams = publisher.getCameraParams();

        // This activity receives the stream status codes in onPublish.
        publisher.setPublishListener(this);
        publisher.getVideoRecordDevice().setVideoRecorderDeviceListener(deviceListener);
    }

    /**
     * Result 1 closes the live only for the expired-live dialog (103). Result 4 closes it whatever
     * the request code. Closing reports to the server and then opens the result screen.
     */
    @Override public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        switch (resultCode) {
            case 1:
                // only the expired-live dialog closes the live on this button
                if (requestCode == 103) {
                    reportLiveClosed();
                }
                break;
            case 4:
                reportLiveClosed();
                break;
            default:
                break;
        }
    }

    /**
     * LiveResultDialogActivity reads the live back through these same two keys. Its OK result
     * under 102 finishes this activity.
     */
    private void showResultDialog() {
        Intent intent = new Intent(this, LiveResultDialogActivity.class);
        Bundle params = new Bundle();
        params.putParcelable("bundle_live", live);
        intent.putExtra("live_bundle", params);
        startActivityForResult(intent, 102);
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled crop keeps the current cover.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 102:
                    finish();
                    break;
                case 1001:
                    handleCropResult(data);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A null intent is ignored; otherwise the cropped file is kept in coverFile and shown
     * centre-cropped.
     */
    private void handleCropResult(Intent data) {
        if (data != null) {
            coverFile = new File(data.getStringExtra("image_file"));
            ImageLoader.with(this).load(coverFile).centerCrop().into(coverImage);
        }
    }

    /**
     * -1 (recorder error) and 100 (URL open failure) raise the error dialog. 101, 103 and 104 are
     * only logged, 105 (timeout) is logged as a warning without a dialog, and all other codes are
     * dropped.
     */
    @Override public void onPublish(int result, String msg) {
        Logger.debugFormatted("[callback] code:%s", result);
        switch (result) {
            case -1:
                Logger.warn("Live push stream recorder error");
                showPublishError();
                break;
            case 100:
                Logger.warn("Live push stream open url failed");
                showPublishError();
                break;
            case 101:
                Logger.debugFormatted("Live push stream open url successed");
                break;
            case 103:
                Logger.debugFormatted("RecorderConstance.recorder_push_no_error");
                break;
            case 104:
                Logger.debugFormatted("Live push stream acknowledged");
                break;
            case 105:
                Logger.warn("Live push stream timeout");
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: initPublisher sets up the SDK and chat for the live before the opening is
     * reported, machines are requested and the push helper is told.
     */
    private void beginPublish() {
        initPublisher();
        reportLiveOpened();
        publisher.handleMachine(recorderCallback);
        getPushHelper().trackStartLiveStream();
    }

    private void showPublishError() {
        // getEndTs is in seconds. With an end of 1000, the threshold is 1,000,000 ms; at 1,000,001
        // ms the live counts as expired and dialog 103 is shown, whose OK closes the live.
        if (System.currentTimeMillis() - live.getEndTs() * 1000L > 0L) {
            new AlertDialogBuilder(this, 103)
                    .setMessage(R.string.expired_live)
                    .setPositiveButton(R.string.ok)
                    .setStyle(1)
                    .setCancelable(false)
                    .show();
        } else {
            // Dialog 101 is not handled in onFragmentResult, so its OK leaves the activity as it
            // is.
            new AlertDialogBuilder(this, 101)
                    .setMessage(R.string.error_live_closed)
                    .setPositiveButton(R.string.ok)
                    .setStyle(1)
                    .setCancelable(false)
                    .show();
        }
    }

    private void showProgress() {
        // Request code 111 ties this dialog to onDialogConfirm; it is shown without a tag.
        progressDialog = MessageDialogFragment.newInstance(111, getString(R.string.on_loading));
        progressDialog.show(getSupportFragmentManager(), null);
    }

    @Override public void onDialogConfirm(int requestCode, Fragment dialog) {
        // Keeps progressDialog pointing at the fragment instance that reported back under 111.
        if (requestCode == 111) {
            progressDialog = (MessageDialogFragment) dialog;
        }
    }

    public static boolean isContinued(LetvLivePushActivity activity) {
        return activity.continued;
    }

    public static File getCoverFile(LetvLivePushActivity activity) {
        return activity.coverFile;
    }

    @Override public void onDialogCancel(int requestCode) {
        if (requestCode == 111) {
            progressDialog = null;
        }
    }

    public static void startPublishing(LetvLivePushActivity activity) {
        activity.beginPublish();
    }

    public static void showLiveResult(LetvLivePushActivity activity, Live live) {
        activity.live = live;
        activity.showResultDialog();
    }

    public static void showLastLive(LetvLivePushActivity activity, Live live) {
        activity.bindLive(live);
    }

    public static View getLiveListView(LetvLivePushActivity activity) {
        return activity.scheduleToggle;
    }

    public static View getLiveListTitleView(LetvLivePushActivity activity) {
        return activity.scheduleText;
    }

    public static MediaType getImageMediaType() {
        return imageMediaType;
    }

    public static int[] getBitrateLevels() {
        return bitrateLevels;
    }

    public static LetvPublisher getRecorder(LetvLivePushActivity activity) {
        return activity.publisher;
    }

    public static void setPushing(LetvLivePushActivity activity, boolean pushStarted) {
        activity.pushStarted = pushStarted;
        activity.updateControls();
    }

    public static void startPush(LetvLivePushActivity activity) {
        activity.refreshDurationText();
    }

    public static void onMachineFailed(LetvLivePushActivity activity) {
        activity.showPublishError();
    }

    public static Runnable getPublishedTask(LetvLivePushActivity activity) {
        return activity.dismissCallback;
    }

    /** Closes the progress dialog that startLive opened, once the push is under way or creating the live failed. */
    public static void stopPush(LetvLivePushActivity activity) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismissAllowingStateLoss();
        }
    }
}
