/*
 * Runs the live-room screen: it plays a stream in a player view, shows the host's avatar, counters
 * and elapsed time, and posts enter, leave, comment, heart and coin requests to the server.
 * onCreate finds the views, loads the live record from the intent through initLive, and only then
 * attaches the player listener and enters the room. leaveRoom runs from onDestroy. Server status
 * codes come back through showStatusDialog, which opens dialogs whose request codes are later
 * handled by onDialogCancel and onFragmentResult. A one-second handler loop posts timeUpdater to
 * keep the elapsed-time label current.
 */
package me.cylavio.android.app;

import android.support.v4.app.Fragment;
import me.cylavio.android.RecordingSupport;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import me.cylavio.android.ImageTransformation;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.FormBody;
import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AbstractLiveRoomActivity;
import me.cylavio.android.UserClickListener;
import me.cylavio.android.LivePlayerTask;
import me.cylavio.android.LivePlayerStateListener;
import me.cylavio.android.LiveStatusCallback;
import me.cylavio.android.LiveEmptyCommentCallback;
import me.cylavio.android.CoinsSpendCallback;
import me.cylavio.android.R;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.DialogCallback;
import me.cylavio.android.BundleFactory;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.Logger;
import me.cylavio.android.AppInstallChecker;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiCallback;
import me.cylavio.android.widget.LetvPlayerView;
import me.cylavio.android.ImageLoader;

public class LetvLivePlayerActivity extends AbstractLiveRoomActivity
        implements TextView.OnEditorActionListener, OnFragmentResultListener, DialogCallback {

    private View enterFullscreenButton;

    private View exitFullscreenButton;

    private View rewardButton0;

    private View rewardButton1;

    private View rewardButton2;

    private View rewardButton3;

    private View rewardButton4;

    private View rewardButton5;

    private TextView coinsText;

    private View showControlsButton;

    private TextView watchTimeText;

    private View closeButton;

    private View shareButton;

    private LetvPlayerView playerView;

    /**
     * Start-up bundle for the player view, built from the live record in initLive; it stays null
     * when BundleFactory returns nothing.
     */
    private Bundle playerState;

    /**
     * Last status code passed to showStatusDialog; it starts at -1 so the first real code always
     * gets through.
     */
    private int errorCode = -1;

    /**
     * Built while the field initialises, so it holds this activity from construction onward;
     * updateWatchTime posts it on the handler with a one-second delay.
     */
    private Runnable timeUpdater = new LivePlayerTask(this);


    /**
     * The static methods below only forward to private members, so classes that are handed this
     * activity can reach them.
     */
    public static void refreshWatchTime(LetvLivePlayerActivity activity) {
        activity.updateWatchTime();
    }

    /**
     * Forwards a server status code to showStatusDialog, which drops repeats of the previous code.
     */
    public static void handleStatusCode(LetvLivePlayerActivity activity, int statusCode) {
        activity.showStatusDialog(statusCode);
    }

    public static void setFullscreen(LetvLivePlayerActivity activity, boolean isFullscreen) {
        activity.applyFullscreenMode(isFullscreen);
    }

    public static void refreshUserInfo(LetvLivePlayerActivity activity) {
        activity.bindUserInfo();
    }

    public static void refreshLiveState(LetvLivePlayerActivity activity) {
        activity.updateLiveState();
    }

    public static TextView getCoinsText(LetvLivePlayerActivity activity) {
        return activity.coinsText;
    }


    /**
     * Adds the keep-screen-on flag before super.onCreate and before the layout is set, so it
     * applies for the whole time the screen is shown.
     */
    @Override
    @SuppressWarnings("ConstantConditions")
    protected void onCreate(Bundle savedInstanceState) {
        // 视频播放时保持屏幕不自动关闭
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_letv);

        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");

        playerView = (LetvPlayerView) findViewById(R.id.playerView);
        // Several of these targets, such as commentScroll, heartBase and rewardTotalText, are
        // fields declared in AbstractLiveRoomActivity rather than here.
        commentScroll = (ScrollView) findViewById(R.id.commentScroll);
        commentContainer = (ViewGroup) findViewById(R.id.commentContainer);
        commentInput = (EditText) findViewById(R.id.commentInput);
        heartContainer = (ViewGroup) findViewById(R.id.heartContainer);
        heartBase = findViewById(R.id.heartBase);
        enterFullscreenButton = findViewById(R.id.buttonEnterFullscreen);
        avatarImage = (ImageView) findViewById(R.id.avatarImage);
        rewardContainer = (ViewGroup) findViewById(R.id.rewardContainer);
        viewerContainer = (ViewGroup) findViewById(R.id.viewerContainer);

        exitFullscreenButton = findViewById(R.id.buttonExitFullscreen);
        rewardButton0 = findViewById(R.id.reward0);
        rewardButton1 = findViewById(R.id.reward1);
        rewardButton2 = findViewById(R.id.reward2);
        rewardButton3 = findViewById(R.id.reward3);
        rewardButton4 = findViewById(R.id.reward4);
        rewardButton5 = findViewById(R.id.reward5);
        coinsText = (TextView) findViewById(R.id.coinsText);
        showControlsButton = findViewById(R.id.buttonShowControls);
        watchTimeText = (TextView) findViewById(R.id.watchTimeText);
        rewardTotalText = (TextView) findViewById(R.id.rewardTotalText);
        viewerCountText = (TextView) findViewById(R.id.viewerCountText);
        closeButton = findViewById(R.id.buttonClose);
        shareButton = findViewById(R.id.buttonShare);

        // One onClick in this class handles every button; onClick tells them apart by view id.
        rewardButton0.setOnClickListener(this);
        rewardButton1.setOnClickListener(this);
        rewardButton2.setOnClickListener(this);
        rewardButton3.setOnClickListener(this);
        rewardButton4.setOnClickListener(this);
        rewardButton5.setOnClickListener(this);
        showControlsButton.setOnClickListener(this);
        exitFullscreenButton.setOnClickListener(this);
        heartBase.setOnClickListener(this);
        commentInput.setOnEditorActionListener(this);
        enterFullscreenButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        // Must come after the lookups above: initLive hands a bundle to playerView, and
        // bindUserInfo writes to avatarImage and the counter views.
        initLive();

        playerView.setStateListener(new LivePlayerStateListener(this));

        // Uses the live record that initLive read, so it cannot run any earlier.
        enterRoom();
        getPushHelper().trackStartWatchingLive();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void onResume() {
        super.onResume();
        // Runs again each time the screen comes back, so a login or balance change made elsewhere
        // reaches currentUser and the coin label.
        if (getCurrentUser() != null) {
            currentUser = getCurrentUser();
            coinsText.setText(getString(R.string.coins_had, currentUser.getCoins()));
        }
        AnalyticsTracker.onPageStart("Live_Video_Player_Page");
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Live_Video_Player_Page");
        AnalyticsTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is stopped before leaveRoom queues its request, which is asynchronous and may
        // finish after this method returns.
        if (playerView != null) {
            playerView.stopPlayback();
        }
        leaveRoom();
    }


    /**
     * 绑定视频文件来源
     */
    private void initLive() {
        // Throws if the intent has no "intent_live" extra, because the next line dereferences it
        // at once.
        live = getIntent().getParcelableExtra("intent_live");
        playerState = BundleFactory.buildPlayParams(live.getLetv().getActivityId(), false);
        if (playerState != null) {
            playerView.setBundle(playerState);
        }
        // Assigned before initServiceConnection runs.
        roomId = live.getWebsocketUrl();
        initServiceConnection();
        bindUserInfo();
    }

    private void bindUserInfo() {
        ImageLoader.with(this).load(live.getUser().getAvatar())
                .placeholder(R.drawable.avatar_default)
                .transform(new ImageTransformation[]{new AvatarTransform(LetvLivePlayerActivity.this)})
                .into(avatarImage);
        avatarImage.setOnClickListener(new UserClickListener(this, live.getUser()));
        // Each call also calls updateWatchTime, which posts another timeUpdater on the handler.
        viewerCountText.setText(getString(R.string.viewerList, viewerCount));
        updateWatchTime();

        // A negative rewardTotal is shown as 0; the field itself is changed to 0 as well.
        if (rewardTotal < 0) {
            rewardTotal = 0;
        }
        rewardTotalText.setText(getString(R.string.watching, rewardTotal));
    }

    private void updateWatchTime() {
        // openTime is in seconds, hence the factor of 1000. For example, 125000 ms elapsed
        // gives minutes = 2 and seconds = (125000 - 120000) / 1000 = 5. If openTime is later
        // than the device clock, both numbers come out negative.
        long millis = System.currentTimeMillis() - openTime * 1000L;
        int minutes = (int) (millis / 60000);
        int seconds = (int) ((millis - minutes * 60000L) / 1000);
        watchTimeText.setText(getString(R.string.watched_time, minutes, seconds));
        // Schedules timeUpdater one second from now, which keeps the label ticking as long as the
        // handler keeps running it.
        mainHandler.postDelayed(timeUpdater, 1000);
    }

    private void applyFullscreenMode(boolean isFullscreen) {
        // true hides the comment input, heart button, enter button and viewer views, and shows the
        // exit button. false restores them. Only entering full screen notifies the service.
        if (isFullscreen) {
            getPushHelper().trackEnterFullscreen();
            commentInput.setVisibility(View.GONE);
            heartBase.setVisibility(View.GONE);
            enterFullscreenButton.setVisibility(View.GONE);
            viewerCountText.setVisibility(View.GONE);
            viewerContainer.setVisibility(View.GONE);
            exitFullscreenButton.setVisibility(View.VISIBLE);
        } else {
            commentInput.setVisibility(View.VISIBLE);
            heartBase.setVisibility(View.VISIBLE);
            enterFullscreenButton.setVisibility(View.VISIBLE);
            viewerCountText.setVisibility(View.VISIBLE);
            viewerContainer.setVisibility(View.VISIBLE);
            exitFullscreenButton.setVisibility(View.GONE);
        }
    }

    private void updateLiveState() {
        // The user record is refreshed only while someone is logged in; otherwise nothing changes.
        if (getCurrentUser() != null) {
            setCurrentUser(getCurrentUser());
        }
    }

    // 用户进入直播间
    @SuppressWarnings("ConstantConditions")
    private void enterRoom() {
        // Every request in this class follows the same pattern: a form with live_id, POSTed to a
        // path resolved by ApiUrl.build and queued asynchronously. The result arrives only in the
        // callback passed to enqueue.
        FormBody post = new ParamsBuilder()
                .add("live_id", String.valueOf(live.getId()))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/live/enter");
        HttpRequest req = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(post)
                .build();
        // LiveStatusCallback receives this activity twice, once as the context and once as the
        // target it reports back to.
        getHttpClient().newCall(req).enqueue(new LiveStatusCallback(this, this));
    }

    // 用户离开直播间
    @SuppressWarnings("ConstantConditions")
    private void leaveRoom() {
        FormBody post = new ParamsBuilder()
                .add("live_id", String.valueOf(live.getId()))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/live/leave");
        HttpRequest req = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(post)
                .build();
        getHttpClient().newCall(req).enqueue(new ApiCallback(this));
    }

    // 用户发表评论
    @SuppressWarnings("ConstantConditions")
    private void sendComment() {
        // Logged-out users are sent to login and no request is made; the typed text stays in the
        // input box.
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            getPushHelper().trackLiveDidAddComment();
            // The message is sent exactly as typed, with no trimming or empty check here.
            FormBody post = new ParamsBuilder()
                    .add("live_id", String.valueOf(live.getId()))
                    .add("message", commentInput.getText().toString())
                    .build();
            String url = ApiUrl.buildApiUrl(this, "/v1/live/add_comment");
            HttpRequest req = new HttpClientBuilder(this)
                    .newRequest()
                    .url(url)
                    .post(post)
                    .build();
            getHttpClient().newCall(req).enqueue(new LiveEmptyCommentCallback(this, this));
        }
    }

    // 用户点赞
    @SuppressWarnings("ConstantConditions")
    private void giveHeart() {
        // Unlike comments and coins, a heart is posted without checking for a logged-in user.
        FormBody post = new ParamsBuilder()
                .add("live_id", String.valueOf(live.getId()))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/live/give_heart");
        HttpRequest req = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(post)
                .build();
        getHttpClient().newCall(req).enqueue(new ApiCallback(this));
    }

    // 用户赠送金币
    @SuppressWarnings("ConstantConditions")
    private void giveCoins(int level) {
        // level is the reward button index, 0 to 5 from onClick. It is sent as reward_type, and
        // the amount comes from rewardPoints for the same level.
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            FormBody post = new ParamsBuilder()
                    .add("live_id", String.valueOf(live.getId()))
                    .add("reward_type", String.valueOf(level))
                    .add("amount", String.valueOf(rewardPoints(level)))
                    .build();
            String url = ApiUrl.buildApiUrl(this, "/v1/live/give_coins");
            HttpRequest req = new HttpClientBuilder(this)
                    .newRequest()
                    .url(url)
                    .post(post)
                    .build();
            // CoinsSpendCallback is given the level, so the response can be tied back to the
            // reward that was chosen.
            getHttpClient().newCall(req).enqueue(new CoinsSpendCallback(this, this, level));
        }
    }

    private void showStatusDialog(int code) {
        // The same code twice in a row shows nothing new. For 8, 8 only one slow-network dialog
        // opens. For 8, 6, 8 the second 8 opens it again, because 6 replaced errorCode in between.
        // Codes with no case still overwrite errorCode.
        if (errorCode == code) {
            return;
        }
        errorCode = code;
        switch (errorCode) {
            // Codes 1 and 400 share a dialog that cannot be cancelled, with request code 100. Its
            // close and result are handled in onDialogClosed and onFragmentResult.
            case 1:
            case 400:
                new AlertDialogBuilder(this, 100)
                        .setTitle(R.string.live_platform)
                        .setMessage(R.string.live_finished)
                        .setPositiveButton(R.string.btn_ok)
                        .setStyle(1)
                        .setCancelable(false)
                        .show();
                break;
            case 6:
                // Code 6 closes the dialog that code 8 opened, found by its "network_slow" tag; if
                // no such dialog is open, nothing happens.
                if (getSupportFragmentManager().findFragmentByTag("network_slow") != null) {
                    ((RecordingSupport) getSupportFragmentManager().findFragmentByTag("network_slow"))
                            .dismiss();
                }
                break;
            // This is the only cancellable dialog here. Its tag is what lets code 6 find and
            // dismiss it later.
            case 8:
                new AlertDialogBuilder(this, 103)
                        .setMessage(R.string.network_wifi_slow)
                        .setTag("network_slow")
                        .setIconRes(R.layout.layout_wifi_tip)
                        .setStyle(0)
                        .setCancelable(true)
                        .show();
                break;
            // Codes 100 and 101 show messages with request codes 101 and 102. onFragmentResult
            // ends the activity for 101 only.
            case 100:
                new AlertDialogBuilder(this, 101)
                        .setMessage(R.string.public_censor_end)
                        .setPositiveButton(R.string.btn_ok)
                        .setStyle(1)
                        .setCancelable(false)
                        .show();
                break;
            case 101:
                new AlertDialogBuilder(this, 102)
                        .setMessage(R.string.public_censor_limited)
                        .setPositiveButton(R.string.btn_ok)
                        .setStyle(1)
                        .setCancelable(false)
                        .show();
                break;
        }
    }


    @Override
    public void onDialogConfirm(int reqCode, Fragment dialog) {
    }

    @Override
    public void onDialogCancel(int reqCode) {
        // Only closing dialog 100 unbinds the service. connected is cleared so the service is
        // never unbound twice.
        switch (reqCode) {
            case 100:
                if (connected) {
                    unbindService(serviceConnection);
                    connected = false;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME send action posts a comment. Returning false leaves the event unconsumed,
        // so the editor's default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendComment();
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // The show-controls button and the exit-fullscreen button both leave full screen.
        switch (v.getId()) {
            case R.id.buttonEnterFullscreen:
                applyFullscreenMode(true);
                break;
            case R.id.buttonExitFullscreen:
            case R.id.buttonShowControls:
                applyFullscreenMode(false);
                break;
            case R.id.reward0:
                giveCoins(0);
                break;
            case R.id.reward1:
                giveCoins(1);
                break;
            case R.id.reward2:
                giveCoins(2);
                break;
            case R.id.reward3:
                giveCoins(3);
                break;
            case R.id.reward4:
                giveCoins(4);
                break;
            case R.id.reward5:
                giveCoins(5);
                break;
            case R.id.heartBase:
                giveHeart();
                break;
            // finish leads to onDestroy, which stops playback and posts the leave request.
            case R.id.buttonClose:
                finish();
                break;
            case R.id.buttonShare:
                showShareDialog();
            default:
                break;
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        Logger.errorFormatted("onDialogResult: %s %s %s", requestCode, resultCode, data);
        // A result code of 1 on dialog 100 or 101 closes the screen; any other result code, or any
        // other dialog, is only logged.
        if (resultCode == 1) {
            switch (requestCode) {
                case 100:
                    finish();
                    break;
                case 101:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }


    @SuppressLint("StringFormatMatches")
    @SuppressWarnings({"ConstantConditions", "deprecation"})
    private void showShareDialog() {
        // The service gets both the share-started and share-opened notices before the dialog is
        // built.
        getPushHelper().trackShareLive();
        getPushHelper().trackOpenSharePage();
        final OnekeyShare share = new OnekeyShare();
        share.disableSSOWhenAuthorize();

        // The text varies by live status and by whether the "com.sina.weibo" package is installed.
        // If it is missing, the text variant includes the canonical URL. For status 2 the first
        // setText is overwritten by the branch below it. Any status other than 0 or 2 sets no
        // title or text.
        if (live.getStatus() == 2) {
            share.setTitle(getString(R.string.share_text_title_livehouse, live.getUser().getDisplayName()));
            share.setText(getString(R.string.share_text_content_livehouse));
            if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
                share.setText(getString(R.string.share_text_content_livehouse));
            } else {
                share.setText(getString(R.string.share_text_content_livehouse_weixin, live.getCanonicalUrl()));
            }
        }
        if (live.getStatus() == 0) {
            if (live.getOkToOpen()) {
                share.setTitle(getString(R.string.share_text_title_unstarted_opened, live.getUser().getDisplayName()));
                if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
                    share.setText(getString(R.string.share_text_content_unstarted_opened));
                } else {
                    share.setText(getString(R.string.share_text_content_unstarted_opened_weixin, live.getCanonicalUrl()));
                }
            } else {
                // Both branches for a live that cannot be opened use the "opened" URL string when
                // the package is missing.
                share.setTitle(getString(R.string.share_text_title_unstarted_normal, live.getUser().getDisplayName()));
                if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
                    share.setText(getString(R.string.share_text_content_unstarted_normal));
                } else {
                    share.setText(getString(R.string.share_text_content_unstarted_opened_weixin, live.getCanonicalUrl()));
                }
            }
        }
        // Whatever the status, the shared link, title link and image always come from the live
        // record.
        share.setTitleUrl(live.getCanonicalUrl());
        share.setUrl(live.getCanonicalUrl());
        share.setImageUrl(live.getCover());
        share.show(this);
    }
}
