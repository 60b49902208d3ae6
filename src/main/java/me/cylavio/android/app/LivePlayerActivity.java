/*
 * Plays a live stream in a UVideoView and adds viewer interaction around it: comments, hearts,
 * coin rewards, sharing and a fullscreen layout. onCreate finds the views and wires each clickable
 * one to this activity, then reads the Live from the intent, binds the host's info, starts the
 * player and posts an enter request; onDestroy stops the player and posts a leave request. Every
 * server call follows one pattern: a form carrying live_id, a URL from ApiUrl, and an asynchronous
 * enqueue with a callback object. Player events arrive through onEvent, and dialogs report back
 * through onDialogConfirm and onFragmentResult, which can unbind the service or finish the
 * activity.
 */
package me.cylavio.android.app;

import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.DialogCallback;
import me.cylavio.android.UserClickListener;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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

import com.ucloud.common.util.DeviceUtils;
import com.ucloud.player.widget.v2.UVideoView;
import com.ucloud.player.widget.v2.UVideoView.Callback;

import me.cylavio.android.ParamsBuilder;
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

public class LivePlayerActivity extends BaseActivity2 implements TextView.OnEditorActionListener,
		Callback, DialogCallback, OnFragmentResultListener {
	// Views
	private TextView watchTimeText;

	/**
	 * onClick maps these six buttons, in order, to reward types 0 through 5 for giveCoins.
	 */
	private View rewardButton0, rewardButton1, rewardButton2, rewardButton3, rewardButton4, rewardButton5;

	private View shareButton;

	private View fullscreenButton;

	/**
	 * setInputPanelVisible keeps inputPanel and openInputButton in opposite states: when one is
	 * shown, the other is gone.
	 */
	private View inputPanel, openInputButton, closeInputButton;

	/**
	 * Hidden while fullscreen and shown again when fullscreen is left.
	 */
	private View showInputPanelButton;

	/**
	 * Stays visible until the player reports event 1 in onEvent, so the cover fills the space
	 * until playback begins.
	 */
	private ImageView coverImage;

	/**
	 * The only controls that setFullscreen shows in fullscreen; every other overlay it touches is
	 * hidden there.
	 */
	private View landscapeControls;

	/**
	 * Filled in onResume from the current user's coins, so it is refreshed each time the activity
	 * returns to the foreground.
	 */
	private TextView coinsText;

	private View exitFullscreenButton;

	private View backButton;

	private UVideoView videoView;
	// Tasks
	private Runnable watchTimeTask = new WatchTimeTask(this);

	// Entry points for the helper callbacks and tasks
	public static void runWatchTimeUpdate(LivePlayerActivity activity) {
		activity.updateWatchTime();
	}

	/**
	 * These public static methods call private members of the given activity, which gives outside
	 * objects such as the task and callbacks a route into this class.
	 */
	public static void applyFullscreen(LivePlayerActivity activity, boolean isFullscreen) {
		activity.setFullscreen(isFullscreen);
	}

	public static void rebindUserInfo(LivePlayerActivity activity) {
		activity.bindUserInfo();
	}

	public static void reloadWallet(LivePlayerActivity activity) {
		activity.refreshWallet();
	}

	public static TextView getCoinsText(LivePlayerActivity activity) {
		return activity.coinsText;
	}

	/**
	 * Calls addComment with both arguments null; what that shows depends on how addComment treats
	 * nulls.
	 */
	public static void showOwnComment(LivePlayerActivity activity) {
		activity.addComment(null, null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Initialization
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_player);
		ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");

		// Find views
		videoView = (UVideoView) findViewById(R.id.player_view);

		commentScroll = (ScrollView) findViewById(R.id.chat_scroll_view);
		commentContainer = (ViewGroup) findViewById(R.id.chat_container);

		commentInput = (EditText) findViewById(R.id.input_message);
		giftPanel = (ViewGroup) findViewById(R.id.right_panel);
		heartBase = findViewById(R.id.gift_heart);
		fullscreenButton = findViewById(R.id.fullscreen_button);
		avatarImage = (ImageView) this.findViewById(R.id.avatar);

		bottomToolbar = (ViewGroup) findViewById(R.id.bottom_bar);
		rightPanel = (ViewGroup) findViewById(R.id.comment_bar);
		landscapeControls = findViewById(R.id.landscape_controls);

		rewardButton0 = findViewById(R.id.btn_reward_0);
		rewardButton1 = findViewById(R.id.btn_reward_1);
		rewardButton2 = findViewById(R.id.btn_reward_2);
		rewardButton3 = findViewById(R.id.btn_reward_3);
		rewardButton4 = findViewById(R.id.btn_reward_4);
		rewardButton5 = findViewById(R.id.btn_reward_5);
		coinsText = (TextView) findViewById(R.id.coins);
		exitFullscreenButton = findViewById(R.id.exit_fullscreen);

		watchTimeText = (TextView) findViewById(R.id.watch_time);
		heartCountText = (TextView) findViewById(R.id.heart_count);
		viewerCountText = (TextView) findViewById(R.id.viewer_count);
		backButton = this.findViewById(R.id.back_button);
		shareButton = this.findViewById(R.id.share_button);
		inputPanel = findViewById(R.id.input_panel);

		openInputButton = findViewById(R.id.open_input_panel);
		closeInputButton = findViewById(R.id.close_input_panel);

		showInputPanelButton = findViewById(R.id.show_input_panel);

		coverImage = (ImageView) findViewById(R.id.cover_image);

		// Setup event listeners
		rewardButton0.setOnClickListener(this);
		rewardButton1.setOnClickListener(this);
		rewardButton2.setOnClickListener(this);
		rewardButton3.setOnClickListener(this);
		rewardButton4.setOnClickListener(this);
		rewardButton5.setOnClickListener(this);
		exitFullscreenButton.setOnClickListener(this);

		heartBase.setOnClickListener(this);
		commentInput.setOnEditorActionListener(this);
		fullscreenButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		openInputButton.setOnClickListener(this);
		closeInputButton.setOnClickListener(this);

		// Order matters here: initLiveData sets live, and enterLive reads live.getId() to build
		// its request.
		initLiveData();
		enterLive();

		getPushHelper().trackStartWatchingLive();
	}

	/**
	 * Configures the player for a live stream and registers this activity as its Callback, so
	 * playback events arrive in onEvent. The decoder value depends on whether the device runs
	 * Jelly Bean or later.
	 */
	private void setupPlayer() {
		videoView.setPlayType(UVideoView.PlayType.LIVE);
		videoView.setPlayMode(UVideoView.PlayMode.NORMAL);
		videoView.setRatio(2);
		if (DeviceUtils.hasJellyBean()) {
			videoView.setDecoder(1);
		} else {
			videoView.setDecoder(0);
		}
		videoView.registerCallback(this);
		// Setting the path last means the player is fully configured and the callback is
		// registered before the stream URL is given to it.
		videoView.setVideoPath(live.getUcloud().getRtmpPlayUrl());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// currentUser is refreshed on each resume, and giveCoins later compares the reward cost
		// against this stored copy.
		if (getCurrentUser() != null) {
			this.currentUser = getCurrentUser();
			coinsText.setText(getString(R.string.coins, currentUser.getCoins()));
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
		// The player is muted, stopped and released before the leave request is posted. The null
		// check covers the case where the view was never assigned.
		if (videoView != null) {
			videoView.setVolume(0, 0);
			videoView.stopPlayback();
			videoView.release(true);
		}
		leaveLive();
	}

	/**
	 * Resets the watch time display to 0:00 and clamps a negative viewerCount to 0 before showing
	 * it, so the count never appears below zero.
	 */
	private void bindUserInfo() {
		ImageLoader
				           .with(this)
				           .load(live.getUser().getAvatar())
				           .placeholder(R.drawable.default_head)
				           .transform(new ImageTransformation[]{new AvatarTransform(this)})
				           .into(avatarImage);
		avatarImage.setOnClickListener(new UserClickListener(this, live.getUser()));
		heartCountText.setText(getString(R.string.heart_count, heartCount));
		watchTimeText.setText(getString(R.string.watch_time, 0, 0));
		if (viewerCount < 0) {
			viewerCount = 0;
		}
		viewerCountText.setText(getString(R.string.viewer_count, viewerCount));
	}

	private void updateWatchTime() {
		// openTime is in seconds and is scaled to milliseconds before subtracting. For example,
		// 125,000 ms elapsed gives 125000/60000 = 2 minutes and (125000 - 120000)/1000 = 5
		// seconds, which displays as 2:05.
		long elapsedSinceStart = System.currentTimeMillis() - openTime * 1000L;
		int minutes = (int) (elapsedSinceStart / 60000);
		int seconds = (int) ((elapsedSinceStart - minutes * 60000L) / 1000);
		watchTimeText.setText(getString(R.string.watch_time, minutes, seconds));
		// Re-posts watchTimeTask one second later, so after one call the display keeps ticking
		// once a second through mainHandler.
		mainHandler.postDelayed(watchTimeTask, 1000);
	}

	/**
	 * Fullscreen hides the comment list, the input button, the heart, the viewer count and the
	 * right panel, and shows only landscapeControls; the false branch reverses every one of these
	 * changes.
	 */
	private void setFullscreen(boolean isFullscreen) {
		if (isFullscreen) {
			getPushHelper().trackEnterFullscreen();
			commentScroll.setVisibility(View.GONE);
			showInputPanelButton.setVisibility(View.GONE);
			heartBase.setVisibility(View.GONE);
			fullscreenButton.setVisibility(View.GONE);
			viewerCountText.setVisibility(View.GONE);
			rightPanel.setVisibility(View.GONE);
			landscapeControls.setVisibility(View.VISIBLE);
		} else {
			commentScroll.setVisibility(View.VISIBLE);
			showInputPanelButton.setVisibility(View.VISIBLE);
			heartBase.setVisibility(View.VISIBLE);
			fullscreenButton.setVisibility(View.VISIBLE);
			viewerCountText.setVisibility(View.VISIBLE);
			rightPanel.setVisibility(View.VISIBLE);
			landscapeControls.setVisibility(View.GONE);
		}
	}

	private void initLiveData() {
		// The Live must arrive as the "intent_live" parcelable. Each later call dereferences live,
		// so a missing extra fails here.
		live = (Live) this.getIntent().getParcelableExtra("intent_live");
		roomId = live.getWebsocketUrl();
		// A live with status 5 shows the ended dialog right away, but the service connection, user
		// info and player setup below still run.
		if (live.getStatus() == 5) {
			showLiveEndedDialog();
		}
		initServiceConnection();
		bindUserInfo();
		setupPlayer();
	}

	private void refreshWallet() {
		if (getCurrentUser() != null) {
			loadWallet(getCurrentUser());
		}
	}

	/**
	 * Registers this viewer with the live on the server. leaveLive posts the matching request from
	 * onDestroy with the same live_id form.
	 */
	private void enterLive() {
		FormBody params = new ParamsBuilder().add("live_id", String.valueOf(live.getId())).build();
		String url = ApiUrl.buildApiUrl(this, "/v1/live2/enter");
		HttpRequest apiRequest = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
		getHttpClient().newCall(apiRequest).enqueue(new EnterLiveCallback(this, this));
	}

	private void leaveLive() {
		FormBody params = new ParamsBuilder().add("live_id", String.valueOf(live.getId())).build();
		String url = ApiUrl.buildApiUrl(this, "/v1/live2/leave");
		HttpRequest apiRequest = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
		getHttpClient().newCall(apiRequest).enqueue(new LiveActionCallback(this));
	}

	private void sendComment() {
		// A guest is sent to the login dialog instead of posting; the comment text is read from
		// commentInput only when a user is signed in.
		if (getCurrentUser() == null) {
			openLoginDialog();
		} else {
			getPushHelper().trackLiveDidAddComment();
			FormBody params =
					new ParamsBuilder().add("live_id", String.valueOf(live.getId())).add("message",
							commentInput.getText().toString()).build();
			String url = ApiUrl.buildApiUrl(this, "/v1/live2/add_comment");
			HttpRequest apiRequest = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
			getHttpClient().newCall(apiRequest).enqueue(new SendCommentCallback(this, this));
		}
	}

	/**
	 * Unlike comments and coins, hearts are posted without a login check.
	 */
	private void giveHeart() {
		FormBody params = new ParamsBuilder().add("live_id", String.valueOf(live.getId())).build();
		String url = ApiUrl.buildApiUrl(this, "/v1/live2/give_heart");
		HttpRequest apiRequest = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
		getHttpClient().newCall(apiRequest).enqueue(new LiveActionCallback(this));
	}

	/**
	 * The checks run in a fixed order: login first, then cost. The cost is
	 * rewardPoints(rewardType), compared against the coins stored in onResume. When coins fall
	 * short, the activity also leaves fullscreen so the not-enough-coins message is not shown over
	 * the landscape layout.
	 */
	private void giveCoins(int rewardType) {
		if (getCurrentUser() == null) {
			openLoginDialog();
		} else if (rewardPoints(rewardType) > currentUser.getCoins()) {
			showNotEnoughCoins();
			setFullscreen(false);
		} else {
			// The same rewardPoints value that passed the check is sent as amount, along with the
			// reward type.
			FormBody params = new ParamsBuilder()
							                       .add("live_id", String.valueOf(live.getId()))
							                       .add("reward_type", String.valueOf(rewardType))
							                       .add("amount", String.valueOf(rewardPoints(rewardType)))
							                       .build();
			String url = ApiUrl.buildApiUrl(this, "/v1/live2/give_coins");
			HttpRequest apiRequest = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
			getHttpClient().newCall(apiRequest).enqueue(new GiveCoinsCallback2(this, this, rewardType));
		}
	}

	@Override
	public void onDialogConfirm(int id, Fragment dialog) {
		// Only the live-ended and network-error dialogs unbind the service. The connected flag
		// prevents a second unbindService, which Android rejects for a connection that is no
		// longer bound.
		if ((id == R.id.btn_live_ended_cancel || id == R.id.btn_network_error_cancel)) {
			if (connected) {
				this.unbindService(serviceConnection);
				connected = false;
			}
		}
	}

	@Override
	public void onDialogCancel(int id) {
		return;
	}

	@Override
	public boolean onEditorAction(TextView input, int actionId, KeyEvent event) {
		// Only the IME send action posts the comment. Returning false lets the default editor
		// handling still run for every action.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			sendComment();
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// Each case maps a view ID set up in onCreate to its action; clicks from any other view
		// fall through to default and do nothing.
		switch (v.getId()) {
			case R.id.btn_reward_0:
				giveCoins(0);
				break;
			case R.id.btn_reward_1:
				giveCoins(1);
				break;
			case R.id.btn_reward_2:
				giveCoins(2);
				break;
			case R.id.btn_reward_3:
				giveCoins(3);
				break;
			case R.id.btn_reward_4:
				giveCoins(4);
				break;
			case R.id.btn_reward_5:
				giveCoins(5);
				break;
			case R.id.gift_heart:
				giveHeart();
				break;
			case R.id.exit_fullscreen:
				setFullscreen(false);
				break;
			case R.id.fullscreen_button:
				setFullscreen(true);
				break;
            case R.id.share_button:
                shareLive();
                break;
			case R.id.back_button:
				finish();
				break;
			case R.id.open_input_panel:
				setInputPanelVisible(true);
				break;
			case R.id.close_input_panel:
				setInputPanelVisible(false);
				break;
			default:
				break;
		}
	}

	private void setInputPanelVisible(boolean isVisible) {
		if (isVisible) {
			inputPanel.setVisibility(View.VISIBLE);
			openInputButton.setVisibility(View.GONE);
		} else {
			inputPanel.setVisibility(View.GONE);
			openInputButton.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onFragmentResult(int id, int resultCode, Bundle resultData) {
		Logger.debugFormatted("onDialogResult: %s %s %s", id, resultCode, resultData);
		// Only a result code of 1 is acted on. For the network-error, play-error and live-ended
		// dialogs it closes the activity; other IDs and codes are only logged.
		if (resultCode == 1) {
			switch (id) {
				case R.id.btn_network_error_cancel:
					finish();
					break;
				case R.id.btn_play_error_cancel:
					finish();
					break;
                case R.id.btn_live_ended_cancel:
                    finish();
                    break;
				default:
					break;
			}
		}
	}

    /**
     * The share text depends on the live's status and on whether the Weibo app is installed. When
     * it is missing, the text variant that includes the canonical URL is used. Statuses other than
     * 2 and 0 set no title or text, only the URLs and the cover image.
     */
    private void shareLive() {
        getPushHelper().trackOpenSharePage();
        getPushHelper().trackShareLive();
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        if(live.getStatus() == 2) {
            oks.setTitle(getString(R.string.live_share_live_title, live.getUser().getDisplayName()));
            oks.setText(getString(R.string.live_share_live_text));
            if(AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
                oks.setText(getString(R.string.live_share_live_text));
            } else {
                oks.setText(getString(R.string.live_share_live_text_weibo, live.getCanonicalUrl()));
            }
        }
        if(live.getStatus() == 0) {
            // For status 0, getOkToOpen chooses between the "open live" title and the "upcoming"
            // title, each with its own non-Weibo text.
            if(live.getOkToOpen()) {
                oks.setTitle(getString(R.string.live_share_openlive_title, live.getUser().getDisplayName()));
                if(AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
                    oks.setText(getString(R.string.live_share_upcominglive_text));
                } else {
                    oks.setText(getString(R.string.live_share_upcominglive_text_weibo, live.getCanonicalUrl()));
                }
            } else {
                oks.setTitle(getString(R.string.live_share_upcominglive_title, live.getUser().getDisplayName()));
                if(AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
                    oks.setText(getString(R.string.live_share_live_text_near_start));
                } else {
                    oks.setText(getString(R.string.live_share_upcominglive_text_weibo, live.getCanonicalUrl()));
                }
            }
        }
        // These are set for every status, after the status branches, so the link and cover image
        // are always attached.
        oks.setTitleUrl(live.getCanonicalUrl());
        oks.setUrl(live.getCanonicalUrl());
        oks.setImageUrl(live.getCover());
        oks.show(this);
    }


	@Override
	public void showNetworkErrorDialog() {
		// Style 1 and a non-cancelable dialog leave the button as the only way out. Its ID,
		// btn_network_error_cancel, is what onDialogConfirm and onFragmentResult use to unbind and
		// finish.
		new AlertDialogBuilder(this, R.id.btn_network_error_cancel)
				.setTitle(R.string.network_error_title)
				.setMessage(R.string.network_error_message)
				.setPositiveButton(R.string.btn_cancel_text)
				.setStyle(1).setCancelable(false).show();
	}

	@Override
	public void showLiveEndedDialog() {
		new AlertDialogBuilder(this, R.id.btn_live_ended_cancel)
				.setTitle(R.string.live_error_title)
				.setMessage(R.string.live_error_message)
				.setPositiveButton(R.string.btn_cancel_text)
				.setStyle(1).setCancelable(false).show();
	}

	@Override
	public void onEvent(int type, String message) {
		// Event 1 hides the cover and starts the watch-time ticker. Event 4 is logged as play
		// completion and shows the ended dialog. Events 2, 3 and 5 show the play-error dialog, and
		// event 5 also logs its message.
		switch (type) {
			case 1:
				coverImage.setVisibility(View.GONE);
				updateWatchTime();
				break;
			case 2:
				showPlayErrorDialog();
				break;
			case 3:
				showPlayErrorDialog();
				break;
			case 4:
				Logger.info("play_completion");
				showLiveEndedDialog();
				break;
			case 5:
				Logger.debugFormatted("play_error, msg = %s", message);
                showPlayErrorDialog();
				break;
			default:
				break;
        }
    }

    /**
     * Has no title, unlike the other two dialogs. Its ID, btn_play_error_cancel, leads
     * onFragmentResult to finish the activity, but it is not one of the IDs that make
     * onDialogConfirm unbind.
     */
    private void showPlayErrorDialog() {
        new AlertDialogBuilder(this, R.id.btn_play_error_cancel).setMessage(R.string.play_error_message)
                                                                                .setPositiveButton(R.string.btn_cancel_text)
                                                                                .setStyle(1)
                                                                                .setCancelable(false).show();
    }

}
