/*
 * Shows one scheduled or running live broadcast. A live_id from the launching intent triggers a
 * /v1/live/view request, and the static setLive and showLive let another class store the fetched
 * Live and have it bound into the header, schedule and status views. The embedded player is driven
 * by a PlayerController that receives the activity lifecycle events and loads a player Bundle.
 * That bundle comes from the intent, or is built later from the live's video once the live is
 * known. Follow, subscribe and share read the current flags on live to pick an endpoint or text,
 * and never change those flags themselves; the static refresh helpers re-read them into the
 * buttons. Nearly every method dereferences live, so none may run before a Live has been stored.
 */
package me.cylavio.android.app;

import me.cylavio.android.PlayerController;
import me.cylavio.android.ReloadClickListener;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.letv.skin.v4.V4PlaySkin;

import java.text.SimpleDateFormat;
import java.util.Locale;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AppInstallChecker;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.BundleFactory;
import me.cylavio.android.FollowCallback4;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.ImageTransformation;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.SubscribeCallback2;
import me.cylavio.android.UpcomingLiveCallback;
import me.cylavio.android.UserClickListener2;
import me.cylavio.android.DateFormatter;
import me.cylavio.android.model.Live;

public class LiveUpcomingActivity extends BaseActivity implements OnFragmentResultListener {

    /**
     * Set only through setLive and null until then; most methods below dereference it without a
     * check.
     */
    private Live live;
    /**
     * Zero means the intent carried no id, and in that case no detail request is made.
     */
    private long liveId = 0;
    /**
     * Player parameters, taken from the intent extra or, when that is absent, built once from the
     * live's video in loadLetvBundleIfNeeded.
     */
    private Bundle letvBundle;
    private ImageView avatarView;
    private TextView titleView;
    private TextView hostNameView;
    private TextView descriptionView;
    private TextView subscribeButton;
    private TextView statusView;
    private TextView dateView;
    private TextView timeView;
    private Typeface digitTypeface;
    private View backButton;
    private View shareButton;
    private TextView followButton;

    private V4PlaySkin skinView;

    private View countdownView;
    private View watchButton;

    /**
     * Created in onCreate before readIntentExtras, because loadPlayerBundle may use it straight
     * away; the lifecycle methods still null-check it.
     */
    private PlayerController playerController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_upcoming);

        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");

        skinView = (V4PlaySkin) findViewById(R.id.player);

        dateView = (TextView) findViewById(R.id.date);
        timeView = (TextView) findViewById(R.id.time);
        avatarView = (ImageView) findViewById(R.id.avatar);
        titleView = (TextView) findViewById(R.id.title);
        hostNameView = (TextView) findViewById(R.id.host_name);
        descriptionView = (TextView) findViewById(R.id.description);
        followButton = (TextView) findViewById(R.id.btn_follow);
        statusView = (TextView) findViewById(R.id.status);
        shareButton = findViewById(R.id.btn_share);
        subscribeButton = (TextView) findViewById(R.id.btn_subscribe);
        backButton = findViewById(R.id.btn_back);
        countdownView = findViewById(R.id.countdown);
        watchButton = findViewById(R.id.btn_watch);

        // The activity itself is the click listener, and onClick dispatches on the view id.
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        subscribeButton.setOnClickListener(this);
        followButton.setOnClickListener(this);

        // The same digit font is applied to both the start date and the start time.
        digitTypeface = Typeface.createFromAsset(getAssets(), "fonts/DS_DIGIT.TTF");
        dateView.setTypeface(digitTypeface);
        timeView.setTypeface(digitTypeface);

        playerController = new PlayerController(this, skinView);

        // Must stay last, because it can call loadPlayerBundle, which needs the playerController
        // created just above.
        readIntentExtras();
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // getLongExtra returns 0 when the extra is missing, which matches the field's "no id"
        // value.
        liveId = intent.getLongExtra("live_id", 0);
        letvBundle = intent.getBundleExtra("letv_bundle");

        if (liveId != 0) {
            fetchLiveDetail();
        }

        // Runs even without an id; with no letv_bundle extra this does nothing, and the player
        // waits for loadLetvBundleIfNeeded.
        loadPlayerBundle();
    }

    /**
     * Copies the stored live into the views and requires both live and live.getUser() to be
     * non-null. The status value chooses the label and decides which of the countdown view and
     * watch button is shown.
     */
    private void bindLiveInfo() {

        ImageLoader
                .with(this)
                .load(live.getUser().getAvatar())
                .placeholder(R.drawable.ic_avatar_placeholder)
                .transform(new ImageTransformation[]{new AvatarTransform(this)})
                .into(avatarView);

        // Tapping the avatar is handled by a UserClickListener2 built from the host user.
        avatarView.setOnClickListener(new UserClickListener2(live.getUser()));
        titleView.setText(live.getTitle());
        hostNameView.setText(getString(R.string.live_host, live.getUser().getDisplayName()));

        this.descriptionView.setText(live.getDescription());
        updateFollowState();
        updateSubscribeState();

        // getStartTs is in seconds and the formatters need milliseconds, so 90 becomes 90000;
        // DateFormat.format accepts the boxed Long as epoch milliseconds.
        long startInMillis = live.getStartTs() * 1000L;
        SimpleDateFormat dateFormat = new SimpleDateFormat(getString(R.string.date_pattern), Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat(getString(R.string.time_pattern), Locale.getDefault());
        dateView.setText(dateFormat.format(startInMillis));
        timeView.setText(timeFormat.format(startInMillis));

        // Status 3 and status 1 are handled the same way: pre-live text, with both the countdown
        // and the watch button hidden. A status outside 0 to 3 leaves the status text and the
        // visibilities as they were.
        if (live.getStatus() == 3) {
            this.statusView.setText(R.string.live_status_prelive);
            countdownView.setVisibility(View.GONE);
            watchButton.setVisibility(View.GONE);
        } else if (live.getStatus() == 1) {
            this.statusView.setText(R.string.live_status_prelive);
            countdownView.setVisibility(View.GONE);
            watchButton.setVisibility(View.GONE);
        } else if (live.getStatus() == 2) {
            // Status 2 is the only case that shows the watch button, and its listener is built
            // from the live that was just bound.
            this.statusView.setText(R.string.live_status_live);
            countdownView.setVisibility(View.GONE);
            watchButton.setVisibility(View.VISIBLE);
            watchButton.setOnClickListener(new ReloadClickListener(live));
        }  else if (live.getStatus() == 0) {

            // Status 0 puts the remaining time, computed from the start timestamp in seconds, into
            // the label and shows the countdown view.
            String countdown = DateFormatter.getRemainingTime(this, live.getStartTs());
            this.statusView.setText(getString(R.string.live_status_upcoming, countdown));
            countdownView.setVisibility(View.VISIBLE);
            watchButton.setVisibility(View.GONE);
        }

        // Runs for every status, including values that match no branch above.
        updateShareVisibility();
    }

    /**
     * Does nothing while letvBundle is null.
     */
    private void loadPlayerBundle() {
        if (this.letvBundle != null) {
            playerController.play(letvBundle);
        }
    }

    /**
     * These static bridges let other classes read or set the private live field and trigger the
     * private binding and refresh methods.
     */
    public static Live getLive(LiveUpcomingActivity activity) {
        return activity.live;
    }

    public static void bindLiveInfo(LiveUpcomingActivity activity) {
        activity.bindLiveInfo();
    }

    public static void updateFollowStateOf(LiveUpcomingActivity activity) {
        activity.updateFollowState();
    }

    public static void updateSubscribeStateOf(LiveUpcomingActivity activity) {
        activity.updateSubscribeState();
    }

    /**
     * Both the selected state and the text follow getHasFollowed, so the button shows the flag
     * currently on live, not a request that is still in flight.
     */
    private void updateFollowState() {
        if (this.live.getUser().getHasFollowed()) {
            this.followButton.setSelected(true);
            this.followButton.setText(R.string.ufo_cancel);
        } else {
            this.followButton.setSelected(false);
            this.followButton.setText(R.string.ufo_follow);
        }
    }

    private void updateSubscribeState() {
        // The label is formatted with the current subscriber count and the target count, for
        // example 12 and 100 taken from the live.
        subscribeButton.setText(getString(R.string.live_human_count_yuyue_custom, live.getSubscribeCount(), live.getTargetSubscriptionCount()));

        if (live.getHasSubscribed()) {
            subscribeButton.setSelected(true);
        } else {
            subscribeButton.setSelected(false);
        }
    }

    /**
     * Requests the detail for liveId; UpcomingLiveCallback gets this activity as both context and
     * target.
     */
    private void fetchLiveDetail() {
        FormBody formBody = new ParamsBuilder()
                .add("live_id", String.valueOf(this.liveId))
                .build();

        String url = ApiUrl.buildApiUrl(this, "/v1/live/view");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(formBody)
                .build();
        getHttpClient().newCall(request).enqueue(new UpcomingLiveCallback(this, this));
    }

    /**
     * Returns the same live it stored, so a caller can assign and use it in one expression.
     */
    public static Live setLive(LiveUpcomingActivity activity, Live live) {
        activity.live = live;
        return live;
    }

    public static void resolveLetvBundle(LiveUpcomingActivity activity) {
        activity.loadLetvBundleIfNeeded();
    }

    /**
     * Builds player parameters only once the live is known and only if the intent supplied none.
     * An intent bundle is therefore never replaced, and a second call after building does nothing.
     */
    private void loadLetvBundleIfNeeded() {
        if (this.live != null && this.letvBundle == null) {
            this.letvBundle = BundleFactory.buildLoginParams(live.getVideo().getVideoUnique());
            loadPlayerBundle();
        }
    }

    /**
     * The endpoint is picked from the follow flag as it is now: followed goes to
     * /v1/user/unfollow, otherwise /v1/user/follow. The flag is not flipped here.
     */
    private void toggleFollow() {
        FormBody formBody = new ParamsBuilder()
                .add("user_id", String.valueOf(live.getUser().getId()))
                .build();
        String api;

        if (live.getUser().getHasFollowed()) {
            api = "/v1/user/unfollow";
        } else {
            api = "/v1/user/follow";
        }

        String url = ApiUrl.buildApiUrl(this, api);

        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(formBody)
                .build();
        getHttpClient().newCall(request).enqueue(new FollowCallback4(this, this));
    }

    /**
     * Both checks read the same flag value, since nothing between them changes it, so the push
     * call and the endpoint always agree. Subscribed means cancel push plus /v1/live/unsubscribe;
     * not subscribed means subscribe push plus /v1/live/subscribe.
     */
    private void toggleSubscribe() {
        if (live.getHasSubscribed()) {
            getPushHelper().trackUnsubscribeLiveTrailer();
        } else {
            getPushHelper().trackSubscribeLiveTrailer();
        }

        FormBody formBody = new ParamsBuilder()
                .add("live_id", String.valueOf(live.getId()))
                .build();
        String api;

        if (live.getHasSubscribed()) {
            api = "/v1/live/unsubscribe";
        } else {
            api = "/v1/live/subscribe";
        }

        String url = ApiUrl.buildApiUrl(this, api);
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(formBody)
                .build();
        getHttpClient().newCall(request).enqueue(new SubscribeCallback2(this, this));
    }

    /**
     * Unsubscribing needs confirmation. The dialog uses request code 100, and onFragmentResult
     * calls toggleSubscribe only when it reports result 1. Subscribing happens at once.
     */
    private void onSubscribeClicked() {
        if (live.getHasSubscribed()) {
            new AlertDialogBuilder(this, 100)
                    .setMessage(R.string.unsubscribe_reminder)
                    .setPositiveButton(R.string.btn_unsubscribe)
                    .setNegativeButton(R.string.cancel)
                    .show();
        } else {
            toggleSubscribe();
        }
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // Any result other than 1 is ignored, so closing the unsubscribe dialog any other way
        // leaves the subscription as it is.
        if (resultCode != 1) {
            return;
        }

        switch (requestCode) {
            case 100:
                toggleSubscribe();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (playerController != null) {
            playerController.onResume();
        }

        // The page name must match the one passed to onPageEnd in onPause, so that start and end
        // pair up.
        AnalyticsTracker.onPageStart("upcoming_video_player_page");
        AnalyticsTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (playerController != null) {
            playerController.onPause();
        }

        AnalyticsTracker.onPageEnd("upcoming_video_player_page");
        AnalyticsTracker.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (playerController != null) {
            playerController.onDestroy();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // Called only for configuration changes the activity handles itself, and the player is
        // told so it can adapt its layout.
        if (playerController != null) {
            playerController.onConfigurationChanged();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.btn_share:
                shareLive();
                break;

            case R.id.btn_follow:
                toggleFollow();
                break;

            case R.id.btn_subscribe:
                onSubscribeClicked();
                break;
        }
    }

    /**
     * Builds the share sheet from the live's status. Status 2 and status 0 set a title and text,
     * while any other status shares only the link and the cover. When the Weibo app package is
     * installed, the text variant without a link is used.
     */
    private void shareLive() {
        getPushHelper().trackOpenSharePage();
        getPushHelper().trackShareLive();

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

// 直播进行
        if (live.getStatus() == 2) {
            // shareTitle
            oks.setTitle(getString(R.string.share_live_title_in_live, live.getUser().getDisplayName()));
            // shareContent
            if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
                oks.setText(getString(R.string.share_live_text_without_link_if_weibo_installed));
            } else {
                oks.setText(getString(R.string.share_live_text_in_live, live.getCanonicalUrl()));
            }
        }

        // 直播未开始
        if (live.getStatus() == 0) {
            // shareTitle
            if (live.getOkToOpen()) {
                // getOkToOpen chooses between the open and reach title and text resources.
                oks.setTitle(getString(R.string.share_live_title_upcoming_open, live.getUser().getDisplayName()));
                // shareContent
                if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
                    oks.setText(getString(R.string.share_live_text_without_link_if_weibo_installed_open));
                } else {
                    oks.setText(getString(R.string.share_live_text_upcoming_open, live.getCanonicalUrl()));
                }
            } else {
                oks.setTitle(getString(R.string.share_live_title_upcoming_reach, live.getUser().getDisplayName()));
                // shareContent
                if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
                    oks.setText(getString(R.string.share_live_text_without_link_if_weibo_installed_reach));
                } else {
                    oks.setText(getString(R.string.share_live_text_upcoming_reach, live.getCanonicalUrl()));
                }
            }
        }

        // The link and image are set for every status, after the status-specific title and text.
        oks.setTitleUrl(live.getCanonicalUrl());
        oks.setUrl(live.getCanonicalUrl());
        oks.setImageUrl(live.getCover());
        oks.show(this);
    }

    /**
     * Hides the follow button when the signed-in user is the host of this live. It stays visible
     * for other users and when nobody is signed in.
     */
    private void updateShareVisibility() {
        if (getCurrentUser() == null || live.getUser().getId() != getCurrentUser().getId()) {
            followButton.setVisibility(View.VISIBLE);
        } else {
            followButton.setVisibility(View.GONE);
        }
    }
}
