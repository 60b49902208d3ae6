/*
 * Plays one contest video and lets the viewer reward or vote for it with coins, comment on it,
 * follow its uploader, share it, or leave the event if they own the entry. onCreate binds every
 * view and routes all taps to the single onClick switch, then readIntentExtras reads the ids and
 * starts the video request. Replies arrive in callback objects that are each built with this
 * activity. The fields video, event and user hold the loaded data that bindVideoInfo, giveCoins,
 * toggleFollow, share and leaveEvent read, so those methods may run only after these fields are
 * filled. Every network call follows the same steps: build form params, build the endpoint URL,
 * then enqueue a callback.
 */
package me.cylavio.android.app;

import me.cylavio.android.PlayerController;
import me.cylavio.android.UserClickListener2;
import me.cylavio.android.BundleFactory;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.OnScrollListener;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.letv.skin.v4.V4PlaySkin;

import java.util.ArrayList;

import me.cylavio.android.HttpRequest;
import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.AppInstallChecker;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.UserClickListener;
import me.cylavio.android.model.Comment;
import me.cylavio.android.model.Event;
import me.cylavio.android.model.User;
import me.cylavio.android.model.Video;

public class EventVoteActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        OnFragmentResultListener {

    private static final String TAG = EventVoteActivity.class.getSimpleName();

    /**
     * Extra keys are prefixed with the simple class name, so the video key is
     * "EventVoteActivity_video_id".
     */
    public static final String VIDEO_ID_EXTRA = TAG + "_video_id";
    public static final String USER_ID_EXTRA = TAG + "_user_id";

    private String videoId;
    /**
     * Owner of the entry, read from the intent with 0 when the extra is absent;
     * onPrepareOptionsMenu compares it with the signed-in user.
     */
    private long userId;
    /**
     * video and event stay null until assigned, and the binding, reward, share and leave methods
     * dereference them without checks.
     */
    private Video video;
    private Event event;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;

    /**
     * pageNo is the page about to be requested; updatePage derives it from lastPageNo.
     */
    private int lastPageNo = -1;
    private int pageNo = -1;

    private PlayerController player;
    private BottomBarController bottomBar;

    private LinearLayoutManager layoutManager;
    private EventHeaderHolder header;
    private User user;

    /**
     * Indexed by reward type minus one, so type 1 uses index 0 and type 6 uses index 5; the order
     * follows the reward types, not the numbers in the drawable names.
     */
    private int[] rewardIcons = new int[]{
            R.drawable.live_item_gift_bg_1,
            R.drawable.live_item_gift_bg_6,
            R.drawable.live_item_gift_bg_2,
            R.drawable.live_item_gift_bg_5,
            R.drawable.live_item_gift_bg_3,
            R.drawable.live_item_gift_bg_4
    };

    /**
     * Checked by updatePage together with its loadMore argument; when false, every comment load
     * asks for page 0.
     */
    private boolean loadingMore = false;

    /**
     * 界面成员
     */

    // toolbar
    private Toolbar toolbar;

    // 下拉刷新
    private SwipeRefreshLayout refreshLayout;

    // 播放器
    private V4PlaySkin playerSkin;

    // 评论列表
    private RecyclerView recyclerView;

    // 底部栏
    private View bottomBarView;
    private View showRewardButton;
    private View shareButton;
    private View commentEntryButton;

    // 奖励布局
    private View rewardPanel;
    private TextView coinsText;
    private View rewardButton1;
    private View rewardButton2;
    private View rewardButton3;
    private View rewardButton4;
    private View rewardButton5;
    private View rewardButton6;
    private View voteButton;
    private View votedButton;
    private View closeRewardButton;
    private View rewardEffectView;
    private ImageView rewardIcon;
    private TextView rewardText;

    // 输入布局
    private View commentInputLayout;
    private EditText commentInput;
    private View sendButton;
    private View closeInputButton;

    //Scroll listener
    private OnScrollListener scrollListener = new CommentScrollListener(this);

    //Comments
    private CommentAdapter adapter;
    /**
     * Final, so the list object is never replaced; only its contents can change.
     */
    private final ArrayList<Comment> comments = new ArrayList<>();
    private Bundle playerConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fullscreen is requested on the decor view before the layout is inflated;
        // toggleCommentInput sets the same flag again when the keyboard closes.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.event_vote);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.content_view);
        showRewardButton = findViewById(R.id.show_reward);
        shareButton = findViewById(R.id.share_button);
        commentEntryButton = findViewById(R.id.comment_entry);
        bottomBarView = findViewById(R.id.action_bar);
        rewardPanel = findViewById(R.id.reward_panel);
        coinsText = (TextView) findViewById(R.id.coins_number);
        rewardButton1 = findViewById(R.id.reward_button_1);
        rewardButton2 = findViewById(R.id.reward_button_2);
        rewardButton3 = findViewById(R.id.reward_button_3);
        rewardButton4 = findViewById(R.id.reward_button_4);
        rewardButton5 = findViewById(R.id.reward_button_5);
        rewardButton6 = findViewById(R.id.reward_button_6);
        closeRewardButton = findViewById(R.id.hide_reward_panel);
        voteButton = findViewById(R.id.vote_button);
        votedButton = findViewById(R.id.voted_button);
        rewardEffectView = findViewById(R.id.reward_effect);
        rewardIcon = (ImageView) findViewById(R.id.reward_icon);
        rewardText = (TextView) findViewById(R.id.reward_effect_text);
        commentInputLayout = findViewById(R.id.comment_input_layout);
        commentInput = (EditText) findViewById(R.id.comment_editor);
        sendButton = findViewById(R.id.send_comment);
        closeInputButton = findViewById(R.id.hide_comment_editor);

        playerSkin = (V4PlaySkin) findViewById(R.id.play_skin);
        // Resume, pause and configuration changes are later forwarded to this controller from the
        // lifecycle methods.
        player = new PlayerController(this, playerSkin);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);

        setSupportActionBar(toolbar);
        // getSupportActionBar cannot be null here because setSupportActionBar was called on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        bottomBar = new BottomBarController(bottomBarView);

        showRewardButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        commentEntryButton.setOnClickListener(this);
        // Reward button 1 is left out on purpose; bindVideoInfo attaches its listener only when
        // the event has not been voted on yet.
        rewardButton2.setOnClickListener(this);
        rewardButton3.setOnClickListener(this);
        rewardButton4.setOnClickListener(this);
        rewardButton5.setOnClickListener(this);
        rewardButton6.setOnClickListener(this);
        closeRewardButton.setOnClickListener(this);
        // Stays hidden until showRewardEffect makes it visible and animates it.
        rewardEffectView.setVisibility(View.GONE);
        sendButton.setOnClickListener(this);
        closeInputButton.setOnClickListener(this);

        // 评论列表
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(scrollListener);

        adapter = new CommentAdapter(this, null);

        // 设置adapter
        recyclerView.setAdapter(adapter);

        // The coin label is filled only for a signed-in user; otherwise it keeps the text from the
        // layout.
        if (getCurrentUser() != null) {
            coinsText.setText(getString(R.string.format_coins_number, getCurrentUser().getCoins()));
        }

        // The header must exist before bindVideoInfo writes into it. readIntentExtras comes last
        // because it starts the network request whose reply leads to that binding.
        initHeader();

        // 从extra读取videoId等信息
        readIntentExtras();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.live_pager, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The leave action is shown only when the signed-in user is the entry owner given by the
        // intent.
        menu.findItem(R.id.action_leave_event).setVisible(isCurrentUser(userId));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // result stays true only for the home item; every other item, including the leave action,
        // takes its value from the base class.
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_leave_event:
                showLeaveDialog();
                // falls through to the default handling
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null checks keep the lifecycle forwarding consistent with the rest of the file, which
        // creates the player in onCreate.
        if (player != null) {
            player.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.onPause();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (player != null) {
            player.onConfigurationChanged();
        }

        // INVISIBLE hides the bottom bar in landscape but keeps its space in the layout; portrait
        // shows it again.
        bottomBarView.setVisibility(isLandscape() ? View.INVISIBLE : View.VISIBLE);
    }

    private void readIntentExtras() {
        videoId = getIntent().getStringExtra(VIDEO_ID_EXTRA);
        // A missing extra gives 0, which matches no real user id in the isCurrentUser check.
        userId = getIntent().getLongExtra(USER_ID_EXTRA, 0);

        loadVideo();
    }

    private void loadVideo() {
        FormBody params = new ParamsBuilder()
                .add("video_id", videoId)
                .build();

        String url = ApiUrl.buildApiUrl(this, "/v1/event/video/view");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();

        // The callback gets this activity twice, once as context and once as the receiver of the
        // result.
        getHttpClient().newCall(request).enqueue(new VideoViewCallback(this, this));
    }

    private void loadComments(boolean loadMore) {
        // Must run before the params are built, because the page_no value reads pageNo.
        updatePage(loadMore);

        FormBody params = new ParamsBuilder()
                .add("video_id", String.valueOf(videoId))
                .add("page_no", String.valueOf(pageNo))
                .add("page_limit", "10")
                .build();

        String url = ApiUrl.buildApiUrl(this, "/v1/event/video/list_comment");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();

        // The loadMore flag is passed on so the callback can tell a first-page load from a
        // follow-up page.
        getHttpClient().newCall(request).enqueue(new CommentListCallback(this, this, loadMore));
    }

    private void initHeader() {
        // The list is passed as parent only for layout params; attachToRoot is false, so the
        // holder keeps the view without adding it to the list.
        View v = LayoutInflater.from(this).inflate(R.layout.event_vote_header, recyclerView, false);
        header = new EventHeaderHolder(this, v);
    }

    /**
     * Precondition: video, event and header are non-null. This method mirrors the server state
     * into the toolbar, the vote buttons and the header.
     */
    private void bindVideoInfo() {
        // Once voted, button 1 gets no listener, so tapping it no longer reaches giveCoins(1).
        rewardButton1.setOnClickListener(event.getHasVoted() ? null : this);

        toolbar.setTitle(video.getTitle());

        if (event.getHasVoted()) {
            voteButton.setVisibility(View.GONE);
            votedButton.setVisibility(View.VISIBLE);
        } else {
            voteButton.setVisibility(View.VISIBLE);
            votedButton.setVisibility(View.GONE);
        }

        EventHeaderHolder.getScoreText(header).setText(getString(R.string.event_coins_format,
                event.getUserScore()));
        // The rank is shown one-based: a server rank of 0 displays as 1.
        EventHeaderHolder.getRankText(header).setText(getString(R.string.event_rank_format,
                event.getUserRank() + 1L));
        ImageLoader.with(this)
                .load(video.getUser().getAvatar())
                .transform(new AvatarTransform(this))
                .into(EventHeaderHolder.getAvatarView(header));

        EventHeaderHolder.getNameText(header).setText(video.getUser().getDisplayName());
        EventHeaderHolder.getWishText(header).setText(video.getUser().getDisplayWish());

        // Users cannot follow themselves, so the follow button is hidden on their own video.
        if (isCurrentUser(video.getUser().getId())) {
            EventHeaderHolder.getFollowButton(header).setVisibility(View.GONE);
        } else {
            EventHeaderHolder.getFollowButton(header).setVisibility(View.VISIBLE);
        }

        // The selected state and the label both track the follow status, so the button's style and
        // text always agree.
        if (video.getUser().getHasFollowed()) {
            EventHeaderHolder.getFollowButton(header).setSelected(true);
            EventHeaderHolder.getFollowButton(header).setText(R.string.action_following);
        } else {
            EventHeaderHolder.getFollowButton(header).setSelected(false);
            EventHeaderHolder.getFollowButton(header).setText(R.string.action_follow);
        }

        // A header follow tap reaches the follow_button case in onClick, which reads the user
        // field rather than video.getUser().
        EventHeaderHolder.getFollowButton(header).setOnClickListener(this);
        EventHeaderHolder.getAvatarView(header).setOnClickListener(new UserClickListener2(video.getUser()));
    }

    private void loadPlayer() {
        // Only published videos get a playback config. If the provider returns null, the player is
        // left without a new config.
        if (video.getStatus().equals("published")) {
            playerConfig = BundleFactory.buildLoginParams(video.getVideoUnique());
            if (playerConfig != null) {
                player.play(playerConfig);
            }
        }
    }

    /**
     * Maps reward types 1 to 6 to an icon and a label; any other type leaves the holder's icon and
     * text as they were.
     */
    private void bindComment(CommentViewHolder h, Comment comment) {
        // 显示名字
        CommentViewHolder.getNameView(h).setText(comment.getUser().getDisplayName());

        switch (comment.getRewardType()) {
            case 1:
                CommentViewHolder.getRewardIcon(h).setImageResource(R.drawable.event_vote_flower_2);
                CommentViewHolder.getRewardText(h).setText(R.string.event_reward_type_flower);
                break;
            case 2:
                CommentViewHolder.getRewardIcon(h).setImageResource(R.drawable.event_vote_gift_box_2);
                CommentViewHolder.getRewardText(h).setText(R.string.event_reward_type_box);
                break;
            case 3:
                CommentViewHolder.getRewardIcon(h).setImageResource(R.drawable.event_vote_crown_2);
                CommentViewHolder.getRewardText(h).setText(R.string.event_reward_type_crown);
                break;
            case 4:
                CommentViewHolder.getRewardIcon(h).setImageResource(R.drawable.event_vote_bouquet_1_2);
                CommentViewHolder.getRewardText(h).setText(R.string.event_reward_type_bouquet_1);
                break;
            case 5:
                CommentViewHolder.getRewardIcon(h).setImageResource(R.drawable.event_vote_bouquet_2_2);
                CommentViewHolder.getRewardText(h).setText(R.string.event_reward_type_bouquet_2);
                break;
            case 6:
                CommentViewHolder.getRewardIcon(h).setImageResource(R.drawable.event_vote_bouquet_3_2);
                CommentViewHolder.getRewardText(h).setText(R.string.event_reward_type_bouquet_3);
                break;
        }
    }

    /**
     * 显示/隐藏奖励面板
     */
    private void toggleRewardPanel(boolean show) {
        // The reward panel and the bottom bar replace each other, so exactly one of them is
        // visible after each call.
        if (!show) { // hide
            rewardPanel.setVisibility(View.GONE);
            bottomBarView.setVisibility(View.VISIBLE);
        } else { // show
            rewardPanel.setVisibility(View.VISIBLE);
            bottomBarView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示/隐藏评论输入框
     */
    private void toggleCommentInput(boolean show) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            commentInputLayout.requestFocus();
            commentInputLayout.setVisibility(View.VISIBLE);
            bottomBar.hide();
            imm.showSoftInput(commentInput, 0);
        } else {
            // Hiding uses the window token of the focused view. It then sets fullscreen again,
            // because showing the keyboard can bring the system bars back.
            commentInputLayout.setVisibility(View.GONE);
            bottomBar.show();
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // resultCode 1 counts as confirmation. Only the leave dialog triggers an action, so
        // confirming the coins-not-enough dialog does nothing here.
        if (resultCode == 1) {
            if (requestCode == R.id.dialog_leave_event) {
                leaveEvent();
            }
        }
    }

    // 获得币数区间
    private int[] getCoinRange(int i) {
        // Returns {min, max} coins for a reward type; for example, type 3 gives {28, 50}. Types
        // outside 1 to 6 give {0, 0}. checkCoins uses the min and showRewardEffect shows the max.
        int[] result = new int[2];
        switch (i) {
            case 1:
                result[0] = 0;
                result[1] = 10;
                break;
            case 2:
                result[0] = 10;
                result[1] = 20;
                break;
            case 3:
                result[0] = 28;
                result[1] = 50;
                break;
            case 4:
                result[0] = 128;
                result[1] = 250;
                break;
            case 5:
                result[0] = 688;
                result[1] = 1880;
                break;
            case 6:
                result[0] = 1288;
                result[1] = 4880;
                break;
        }
        return result;
    }

    // 检查币数是否足够
    private boolean checkCoins(int type) {
        // Example: a user with 20 coins choosing type 3 (minimum 28) sees the dialog and gets
        // false. getCurrentUser must be non-null, which giveCoins checks first.
        if (getCurrentUser().getCoins() < getCoinRange(type)[0]) {
            new AlertDialogBuilder(this, R.id.dialog_coins_not_enough)
                    .setMessage(R.string.confirm_vote)
                    .setStyle(1)
                    .show();
            return false;
        }
        return true;
    }

    /**
     * 打赏主播
     *
     * @param type 打赏的礼物类型
     */
    private void giveCoins(final int type) {
        // Login is checked before the coin check, because checkCoins reads the current user's coin
        // balance.
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            if (checkCoins(type)) {
                // Precondition: video and event are loaded, since their ids go into the request.
                FormBody params = new ParamsBuilder()
                        .add("video_id", String.valueOf(video.getVideoId()))
                        .add("reward_type", String.valueOf(type))
                        .add("event_id", String.valueOf(event.getId()))
                        .build();

                String url = ApiUrl.buildApiUrl(this, "/v1/event/video/give_coins");
                HttpRequest request = new HttpClientBuilder(this).newRequest()
                        .url(url)
                        .post(params)
                        .build();

                // The reward type goes to the callback along with the activity.
                getHttpClient().newCall(request).enqueue(new GiveCoinsCallback(this, this, type));
            }
        }
    }

    private void showRewardEffect(int type) {
        // type must be 1 to 6, or the array index goes out of range.
        rewardIcon.setImageResource(rewardIcons[type - 1]);
        // Shows the upper bound of the range; for example, type 4 displays 250.
        rewardText.setText(getString(R.string.event_format_reward_number, getCoinRange(type)[1]));
        rewardEffectView.setVisibility(View.VISIBLE);
        playScaleAnimation(rewardEffectView);
    }

    private void playScaleAnimation(View v) {
        // Keyframes 0, 1, 1 spread over 300 ms grow the view during the first 150 ms and hold it
        // for the rest. The shrink set starts 1300 ms after both sets begin and ends at 1600 ms.
        // The view is never set back to GONE; it just stays at scale 0.
        ObjectAnimator upXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 0, 1, 1);
        ObjectAnimator upYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 0, 1, 1);
        ObjectAnimator downXAnimator = ObjectAnimator.ofFloat(v, "scaleX", 1, 0, 0);
        ObjectAnimator downYAnimator = ObjectAnimator.ofFloat(v, "scaleY", 1, 0, 0);
        AnimatorSet upAnimatorSet = new AnimatorSet();
        AnimatorSet downAnimatorSet = new AnimatorSet();
        upAnimatorSet.playTogether(upXAnimator, upYAnimator);
        upAnimatorSet.setDuration(300);
        downAnimatorSet.playTogether(downXAnimator, downYAnimator);
        downAnimatorSet.setDuration(300);
        downAnimatorSet.setStartDelay(1300);
        upAnimatorSet.start();
        downAnimatorSet.start();
    }

    /**
     * 提交一条评论
     */
    private void sendComment() {
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            // The refresh spinner shows progress before the request is sent.
            refreshLayout.setRefreshing(true);

            FormBody params = new ParamsBuilder()
                    .add("video_id", String.valueOf(video.getVideoId()))
                    .add("message", commentInput.getText().toString())
                    .build();

            String url = ApiUrl.buildApiUrl(this, "/v1/event/video/add_comment");
            HttpRequest request = new HttpClientBuilder(this).newRequest()
                    .url(url)
                    .post(params)
                    .build();

            getHttpClient().newCall(request).enqueue(new AddCommentCallback(this, this));
        }
    }

    /**
     * 关注或者取消关注
     */
    private void toggleFollow(boolean hasFollowed) {
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            // 关注或者取消关注
            if (hasFollowed) {
                // The follow or unfollow event is tracked before the request is sent, so it is
                // counted even if the request fails.
                getPushHelper().trackUnfollowUser();
            } else {
                getPushHelper().trackFollowUser();
            }

            // The target is the user field, not video.getUser(); user must be set before any
            // follow tap.
            FormBody params = new ParamsBuilder().add("user_id", String.valueOf(user.getId())).build();

            String url;
            if (hasFollowed) {
                url = ApiUrl.buildApiUrl(this, "/v1/user/unfollow");
            } else {
                url = ApiUrl.buildApiUrl(this, "/v1/user/follow");
            }

            HttpRequest request = new HttpClientBuilder(this).newRequest()
                    .url(url)
                    .post(params)
                    .build();

            getHttpClient().newCall(request).enqueue(new FollowCallback(this, this, hasFollowed));
        }
    }

    private void leaveEvent() {
        // This call uses the videoId string from the intent, while the reward and comment calls
        // use video.getVideoId().
        FormBody params = new ParamsBuilder()
                .add("video_id", videoId)
                .add("event_id", String.valueOf(event.getId()))
                .build();

        String url = ApiUrl.buildApiUrl(this, "/v1/event/leave");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();

        getHttpClient().newCall(request).enqueue(new LeaveEventCallback(this, this));
    }

    private void showLeaveDialog() {
        // Its result comes back through onDialogResult, which matches on R.id.dialog_leave_event.
        new AlertDialogBuilder(this, R.id.dialog_leave_event)
                .setStyle(3)
                .setTitle( R.string.title_leave_event)
                .setMessage(R.string.message_leave_event)
                .setCancelable(true)
                .show();
    }

    @Override
    public void onClick(View v) {
        // Reward buttons 1 to 6 map directly to reward type 1 to 6, which indexes getCoinRange and
        // rewardIcons.
        switch (v.getId()) {
            case R.id.follow_button:
                toggleFollow(user.getHasFollowed());
                break;
            case R.id.show_reward:
                toggleRewardPanel(true);
                break;
            case R.id.hide_reward_panel:
                toggleRewardPanel(false);
                break;
            case R.id.reward_button_1:
                giveCoins(1);
                break;
            case R.id.reward_button_2:
                giveCoins(2);
                break;
            case R.id.reward_button_3:
                giveCoins(3);
                break;
            case R.id.reward_button_4:
                giveCoins(4);
                break;
            case R.id.reward_button_5:
                giveCoins(5);
                break;
            case R.id.reward_button_6:
                giveCoins(6);
                break;
            case R.id.comment_entry:
                toggleCommentInput(true);
                break;
            case R.id.send_comment:
                sendComment();
                break;
            case R.id.hide_comment_editor:
                toggleCommentInput(false);
                break;
            case R.id.share_button:
                share();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 如果直接按返回键，分两种情况：
        // 1. 在全屏状态下：切换到竖屏
        // 2. 在竖屏状态下：退出Activity

        if (isLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    private void updatePage(boolean loadMore) {
        // Continues from the last page only when both flags are true; for example, lastPageNo 2
        // gives page 3. Otherwise the request starts again at page 0.
        if (loadingMore && loadMore) {
            pageNo = lastPageNo + 1;
        } else {
            pageNo = 0;
        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh always reloads from the first page.
        loadComments(false);
    }

    private void share() {
        // Both the share tap and the share itself are tracked as soon as the share sheet is
        // opened.
        getPushHelper().trackOpenSharePage();
        getPushHelper().trackShareEventVideo();

        OnekeyShare share = new OnekeyShare();
        share.disableSSOWhenAuthorize();
        share.setTitle(getString(R.string.share_event_title, video.getUser().getDisplayName(),
                event.getDisplayName()));
        share.setTitleUrl(video.getCanonicalUrl());
        share.setUrl(video.getCanonicalUrl());
        // When the Weibo app is installed, the short text without the URL is used; otherwise the
        // text embeds the canonical URL.
        if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
            share.setText(getString(R.string.share_content_short));
        } else {
            share.setText(getString(R.string.share_content, video.getCanonicalUrl()));
        }

        // Precondition: video and event are loaded, since the title, the links and the image all
        // come from them.
        share.setImageUrl(video.getSmallScreenshot());
        share.show(this);
    }

    private boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    static void bindComment(EventVoteActivity activity, CommentViewHolder holder, Comment comment) {
        activity.bindComment(holder, comment);
    }

    static boolean hasMoreComments(EventVoteActivity activity) {
        return activity.loadingMore;
    }

    static void loadComments(EventVoteActivity activity, boolean loadMore) {
        activity.loadComments(loadMore);
    }

    /** The entry arrived: its event and author are kept and shown, it plays, comments load. */
    static void showVideo(EventVoteActivity activity, Video video) {
        activity.video = video;
        activity.event = video.getEvent();
        activity.user = video.getUser();
        activity.adapter.setHeader(activity.header.itemView);
        activity.bindVideoInfo();
        activity.loadPlayer();
        activity.loadComments(false);
    }

    static void showComments(EventVoteActivity activity, ArrayList<Comment> page, boolean hasMore, boolean loadMore) {
        if (!loadMore) {
            activity.comments.clear();
            ((CommentScrollListener) activity.scrollListener).reset();
        }
        activity.comments.addAll(page);
        activity.adapter.setItems(activity.comments);
        activity.loadingMore = hasMore;
        activity.lastPageNo = activity.pageNo;
        activity.refreshLayout.setRefreshing(false);
    }

    /** The coins of the reward are spent and its points go to the entry; type 1 is the vote. */
    static void coinsGiven(EventVoteActivity activity, int type) {
        User user = activity.getCurrentUser();
        user.setCoins(user.getCoins() - activity.getCoinRange(type)[0]);
        activity.setCurrentUser(user);
        activity.coinsText.setText(activity.getString(R.string.format_coins_number, user.getCoins()));
        activity.event.setUserScore(activity.event.getUserScore() + EventVideoPlayerActivity.getRewardInfo(type)[1]);
        if (type == 1) {
            activity.event.setHasVoted(true);
        }
        activity.bindVideoInfo();
        activity.showRewardEffect(type);
    }

    static void commentPosted(EventVoteActivity activity) {
        activity.commentInput.setText("");
        activity.toggleCommentInput(false);
        activity.loadComments(false);
    }

    static void followChanged(EventVoteActivity activity, boolean following) {
        activity.user.setHasFollowed(following);
        activity.bindVideoInfo();
    }
}
