/*
 * Plays one event video and surrounds it with its details, follow, share, delete, voting with coin
 * rewards, and a paged comment list with an input panel. onCreate looks up and wires every view,
 * then reads the video id from the intent and requests the video's details. video and event are
 * assigned only through the static setVideo and setEvent, so every method that reads them relies
 * on those calls having happened first. Each server action builds a form POST through
 * ParamsBuilder and HttpClientBuilder and hands the reply to its own callback class, which is
 * given the activity. Player lifecycle events are forwarded to PlayerController.
 */
package me.cylavio.android.app;

import me.cylavio.android.PlayerController;
import me.cylavio.android.RewardCommentHolder;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.letv.skin.v4.V4PlaySkin;

import java.util.ArrayList;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AppInstallChecker;
import me.cylavio.android.AlertDialogBuilder;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.BundleFactory;
import me.cylavio.android.EventVideoCommentAdapter;
import me.cylavio.android.EventVideoCommentClearCallback;
import me.cylavio.android.EventVideoCommentsLoadCallback;
import me.cylavio.android.EventVideoFinishCallback;
import me.cylavio.android.EventVideoFollowCallback;
import me.cylavio.android.EventVideoPlayerDetailCallback;
import me.cylavio.android.EventVideoPlayerScrollListener;
import me.cylavio.android.EventVideoVoteCallback;
import me.cylavio.android.FeedLayoutManager;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.ImageTransformation;
import me.cylavio.android.OnFragmentResultListener;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.UserClickListener2;
import me.cylavio.android.model.Comment;
import me.cylavio.android.model.Event;
import me.cylavio.android.model.User;
import me.cylavio.android.model.Video;
import me.cylavio.android.widget.ImagedNumber;

public class EventVideoPlayerActivity extends BaseActivity
         implements OnFragmentResultListener,
                    RecyclerView.OnItemTouchListener {

  private PlayerController playerController;
  private V4PlaySkin playerSkin;

  private View backButton;
  private ImageView deleteButton;
  private TextView followButton;
  private TextView titleView;
  private TextView authorView;
  private TextView descriptionView;
  private ImageView avatarView;
  private TextView rankView;

  private View openCommentsButton;
  private View shareButton;
  private View openInputButton;
  private View commentsPanel;

  private TextView coinsText;
  private View rewardButton1;
  private View rewardButton2;
  private View rewardButton3;
  private View rewardButton4;
  private View rewardButton5;
  private View rewardButton6;
  /**
   * Indexed by reward type minus one, so type 1 maps to reward_1 and type 6 to reward_6. The order
   * must match the reward buttons and getRewardInfo.
   */
  private int[] rewardImageIds = {
      R.drawable.reward_1,
      R.drawable.reward_2,
      R.drawable.reward_3,
      R.drawable.reward_4,
      R.drawable.reward_5,
      R.drawable.reward_6
  };
  private View closeCommentsButton;
  private View voteButton;
  private View votedIcon;
  private ImagedNumber coinsNumber;

  private View rewardAnimView;
  private ImageView rewardIcon;
  private TextView rewardText;

  private View commentInputPanel;
  private EditText commentInput;
  private View sendButton;
  private View closeInputButton;

  private RecyclerView commentList;
  private FeedLayoutManager commentLayoutManager;

  /**
   * Refreshed in onResume only when a user is logged in, so it keeps the previous user if
   * getCurrentUser later returns null.
   */
  private User currentUser;
  private Event event;
  private Video video;
  private String videoId;
  private EventVideoCommentAdapter commentAdapter;
  private Bundle videoBundle;

  /**
   * commentPage is the last comment page requested, and nextCommentPage updates it when the
   * request is built. hasMoreComments is written only through setHasMoreComments.
   */
  private boolean hasMoreComments = false;
  private int commentPage = 0;
  /**
   * Final, so code that obtains it through getComments always sees the same list instance.
   */
  private final ArrayList<Comment> comments = new ArrayList<Comment>();

  public static Event setEvent(EventVideoPlayerActivity activity, Event event) {
    activity.event = event;
    return event;
  }

  public static Video setVideo(EventVideoPlayerActivity activity, Video video) {
    activity.video = video;
    return video;
  }

  public static FeedLayoutManager getCommentLayoutManager(EventVideoPlayerActivity activity) {
    return activity.commentLayoutManager;
  }

  public static void showReward(EventVideoPlayerActivity activity, int rewardType) {
    activity.showReward(rewardType);
  }

  public static void bindComment(EventVideoPlayerActivity activity, RewardCommentHolder holder,
      Comment comment) {
    activity.bindComment(holder, comment);
  }

  public static void loadComments(EventVideoPlayerActivity activity, boolean loadMore) {
    activity.loadComments(loadMore);
  }

  public static boolean hasMoreComments(EventVideoPlayerActivity activity) {
    return activity.hasMoreComments;
  }

  public static boolean setHasMoreComments(EventVideoPlayerActivity activity,
      boolean hasMoreComments) {
    activity.hasMoreComments = hasMoreComments;
    return hasMoreComments;
  }

  public static Video getVideo(EventVideoPlayerActivity activity) {
    return activity.video;
  }

  public static void setCommentsPanel(EventVideoPlayerActivity activity, boolean visible) {
    activity.setCommentsPanel(visible);
  }

  public static void loadVideoBundle(EventVideoPlayerActivity activity) {
    activity.loadVideoBundle();
  }

  public static void toggleCommentPanel(EventVideoPlayerActivity activity, boolean visible) {
    activity.toggleCommentPanel(visible);
  }

  public static void bindVideoDetails(EventVideoPlayerActivity activity) {
    activity.bindVideoDetails();
  }

  public static Event getEvent(EventVideoPlayerActivity activity) {
    return activity.event;
  }

  public static ImagedNumber getCoinsNumber(EventVideoPlayerActivity activity) {
    return activity.coinsNumber;
  }

  public static ArrayList<Comment> getComments(EventVideoPlayerActivity activity) {
    return activity.comments;
  }

  public static EventVideoCommentAdapter getCommentAdapter(EventVideoPlayerActivity activity) {
    return activity.commentAdapter;
  }

  public static User getUser(EventVideoPlayerActivity activity) {
    return activity.currentUser;
  }

  public static TextView getCoinsText(EventVideoPlayerActivity activity) {
    return activity.coinsText;
  }

  public static EditText getCommentInput(EventVideoPlayerActivity activity) {
    return activity.commentInput;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_event_video_player);
    ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
    playerSkin = (V4PlaySkin) findViewById(R.id.play_skin_container);
    backButton = findViewById(R.id.back_button);
    deleteButton = (ImageView) findViewById(R.id.delete_button);
    followButton = (TextView) findViewById(R.id.follow_button);
    titleView = (TextView) findViewById(R.id.video_title_text);
    authorView = (TextView) findViewById(R.id.author_text);
    descriptionView = (TextView) findViewById(R.id.description_text);
    avatarView = (ImageView) findViewById(R.id.avatar_image);
    rankView = (TextView) findViewById(R.id.event_rank_text);
    openCommentsButton = findViewById(R.id.open_comments_button);
    shareButton = findViewById(R.id.share_button);
    openInputButton = findViewById(R.id.open_input_button);
    commentsPanel = findViewById(R.id.comments_panel);
    coinsText = (TextView) findViewById(R.id.current_coins_text);
    rewardButton1 = findViewById(R.id.reward_button1);
    rewardButton2 = findViewById(R.id.reward_button2);
    rewardButton3 = findViewById(R.id.reward_button3);
    rewardButton4 = findViewById(R.id.reward_button4);
    rewardButton5 = findViewById(R.id.reward_button5);
    rewardButton6 = findViewById(R.id.reward_button6);
    closeCommentsButton = findViewById(R.id.close_comments_button);
    voteButton = findViewById(R.id.vote_button);
    votedIcon = findViewById(R.id.voted_icon);
    coinsNumber = (ImagedNumber) findViewById(R.id.coins_number);
    coinsNumber.setTailText(R.string.icon_coin);
    rewardAnimView = findViewById(R.id.reward_button_anim);
    rewardIcon = (ImageView) findViewById(R.id.reward_icon);
    rewardText = (TextView) findViewById(R.id.reward_text);
    commentList = (RecyclerView) findViewById(R.id.comment_list);
    commentInputPanel = findViewById(R.id.comment_input_panel);
    commentInput = (EditText) findViewById(R.id.comment_input);
    sendButton = findViewById(R.id.send_button);
    closeInputButton = findViewById(R.id.close_input_button);

    // Reverse layout places the comment items from the bottom of the list upwards.
    commentLayoutManager = new FeedLayoutManager(this);
    commentLayoutManager.setReverseLayout(true);
    commentList.setLayoutManager(commentLayoutManager);
    commentList.setHasFixedSize(true);
    backButton.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    followButton.setOnClickListener(this);
    openCommentsButton.setOnClickListener(this);
    shareButton.setOnClickListener(this);
    openInputButton.setOnClickListener(this);
    rewardButton1.setOnClickListener(this);
    rewardButton2.setOnClickListener(this);
    rewardButton3.setOnClickListener(this);
    rewardButton4.setOnClickListener(this);
    rewardButton5.setOnClickListener(this);
    rewardButton6.setOnClickListener(this);
    closeCommentsButton.setOnClickListener(this);
    playerController = new PlayerController(this, playerSkin);
    // Stays hidden until showReward makes it visible for the reward animation.
    rewardAnimView.setVisibility(View.GONE);
    sendButton.setOnClickListener(this);
    closeInputButton.setOnClickListener(this);
    commentAdapter = new EventVideoCommentAdapter(this, null);
    commentList.setAdapter(commentAdapter);
    commentList.addOnItemTouchListener(this);

    // Runs last, so all views, the player and the adapter exist before the detail request can be
    // answered.
    readIntentVideo();
    initCommentScroll();
  }

  private void initCommentScroll() {
    commentList.setOnScrollListener(new EventVideoPlayerScrollListener(this));
  }

  private void loadVideoBundle() {
    // Playback starts only when a bundle could be built from the video's unique value; a null
    // bundle leaves the player idle. Requires video to have been set.
    videoBundle = BundleFactory.buildLoginParams(video.getVideoUnique());
    if (videoBundle != null) {
      playerController.play(videoBundle);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (playerController != null) {
      playerController.onResume();
    }
    if (getCurrentUser() != null) {
      currentUser = getCurrentUser();
    }
    AnalyticsTracker.onPageStart("Event_video_player_page");
    AnalyticsTracker.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();
    if (playerController != null) {
      playerController.onPause();
    }
    AnalyticsTracker.onPageEnd("Event_video_player_page");
    AnalyticsTracker.onPause(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (playerController != null) {
      playerController.onDestroy();
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (playerController != null) {
      playerController.onConfigurationChanged();
    }
  }

  private void readIntentVideo() {
    // The id is used as given; requestVideo sends it unchanged as video_id, and loadComments sends
    // it too.
    videoId = getIntent().getStringExtra("bundle_video_id");
    requestVideo();
  }

  private void requestVideo() {
    FormBody params = new ParamsBuilder()
        .add("video_id", videoId)
        .build();
    String apiUrl = ApiUrl.buildApiUrl(this, "/v1/event/video/view");
    HttpRequest request = new HttpClientBuilder(this)
        .newRequest()
        .url(apiUrl)
        .post(params)
        .build();
    getHttpClient().newCall(request).enqueue(new EventVideoPlayerDetailCallback(this, this));
  }

  /**
   * Requests 10 comments per page for the current videoId. The page number is computed, and
   * commentPage updated, while the parameters are built, before the request is sent.
   */
  private void loadComments(boolean loadMore) {
    FormBody params = new ParamsBuilder()
        .add("video_id", String.valueOf(videoId))
        .add("page_no", String.valueOf(nextCommentPage(loadMore)))
        .add("page_limit", "10")
        .build();
    String apiUrl = ApiUrl.buildApiUrl(this, "/v1/event/video/list_comment");
    HttpRequest request = new HttpClientBuilder(this)
        .newRequest()
        .url(apiUrl)
        .post(params)
        .build();
    getHttpClient().newCall(request)
               .enqueue(new EventVideoCommentsLoadCallback(this, this, loadMore));
  }

  /**
   * Moves to commentPage + 1 only when more comments exist and the caller asked for more; any
   * other call resets to page 0. Example: commentPage 1 with hasMoreComments and loadMore both
   * true returns 2 and stores 2, while a refresh returns 0 and stores 0. The page is stored before
   * any response arrives.
   */
  private int nextCommentPage(boolean loadMore) {
    int np;
    if (hasMoreComments && loadMore) {
      np = commentPage + 1;
      commentPage = np;
    } else {
      commentPage = 0;
      np = 0;
    }
    return np;
  }

  private void bindVideoDetails() {
    titleView.setText(video.getTitle());
    authorView.setText(getString(R.string.video_author, video.getUser().getDisplayName()));
    descriptionView.setText(video.getDisplayDescription());
    ImageLoader.with(this)
               .load(video.getUser().getAvatar())
               .placeholder(R.drawable.ic_person_big)
               .transform(new ImageTransformation[]{new AvatarTransform(this)})
               .into(avatarView);
    avatarView.setOnClickListener(new UserClickListener2(video.getUser()));
    // Displays userRank plus one, so a userRank of 0 is shown as 1. Adding 1L makes the sum a
    // long.
    rankView.setText(getString(R.string.video_player_rank_hint, event.getUserRank() + 1L));
    // Exactly one of the vote button and the voted icon is visible, chosen by getHasVoted.
    if (event.getHasVoted()) {
      voteButton.setVisibility(View.GONE);
      votedIcon.setVisibility(View.VISIBLE);
    } else {
      voteButton.setVisibility(View.VISIBLE);
      votedIcon.setVisibility(View.GONE);
    }
    // Coins, follow and delete controls are updated only for a logged-in user. Otherwise they keep
    // whatever state the layout or an earlier bind left them in.
    if (getCurrentUser() != null) {
      coinsText.setText(getString(R.string.current_coins_text, currentUser.getCoins()));
      // On the viewer's own video the follow button is hidden. For anyone else, the button's
      // selected state and label mirror getHasFollowed.
      if (video.getUser().getId() == getCurrentUser().getId()) {
        followButton.setVisibility(View.GONE);
      } else {
        followButton.setVisibility(View.VISIBLE);
        followButton.setOnClickListener(this);
        if (video.getUser().getHasFollowed()) {
          followButton.setSelected(true);
          followButton.setText(R.string.unfollow_button);
        } else {
          followButton.setSelected(false);
          followButton.setText(R.string.follow_button);
        }
      }
      // Delete is offered only when the video's author is the current user.
      if (video.getUser().getId() == currentUser.getId()) {
        deleteButton.setVisibility(View.VISIBLE);
        deleteButton.setImageResource(R.drawable.ic_delete);
      } else {
        deleteButton.setVisibility(View.GONE);
      }
    }
  }

  /**
   * followed is the state before the tap: true calls the unfollow endpoint and false the follow
   * endpoint, and the callback receives the same flag. Without a login, only the login dialog
   * opens and nothing is sent.
   */
  private void toggleFollow(boolean followed) {
    if (getCurrentUser() == null) {
      openLoginDialog();
    } else {
      if (followed) {
        getPushHelper().trackUnfollowUser();
      } else {
        getPushHelper().trackFollowUser();
      }
      FormBody params = new ParamsBuilder()
          .add("user_id", String.valueOf(video.getUser().getId()))
          .build();
      String apiUrl = ApiUrl.buildApiUrl(this,
          followed ? "/v1/user/unfollow" : "/v1/user/follow");
      HttpRequest request = new HttpClientBuilder(this)
          .newRequest()
          .url(apiUrl)
          .post(params)
          .build();
      getHttpClient().newCall(request).enqueue(new EventVideoFollowCallback(this, this, followed));
    }
  }

  /**
   * Sends a reward only after both the login check and hasEnoughCoins pass. The request carries
   * the video id, the reward type and the event id, and EventVideoVoteCallback receives the type.
   */
  private void giveCoins(int rewardType) {
    if (getCurrentUser() == null) {
      openLoginDialog();
    } else {
      if (hasEnoughCoins(rewardType)) {
        FormBody params = new ParamsBuilder()
            .add("video_id", String.valueOf(this.video.getVideoId()))
            .add("reward_type", String.valueOf(rewardType))
            .add("event_id", String.valueOf(this.event.getId()))
            .build();
        String apiUrl = ApiUrl.buildApiUrl(this, "/v1/event/video/give_coins");
        HttpRequest request = new HttpClientBuilder(this)
            .newRequest()
            .url(apiUrl)
            .post(params)
            .build();
        getHttpClient().newCall(request).enqueue(new EventVideoVoteCallback(this, this, rewardType));
      }
    }
  }

  /**
   * Sends the input text as it stands, with no length or emptiness check here.
   * EventVideoCommentClearCallback handles the reply.
   */
  private void postComment() {
    if (getCurrentUser() == null) {
      openLoginDialog();
    } else {
      getPushHelper().trackAddComment();
      FormBody params = new ParamsBuilder()
          .add("video_id", String.valueOf(video.getVideoId()))
          .add("message", commentInput.getText().toString())
          .build();
      String apiUrl = ApiUrl.buildApiUrl(this, "/v1/event/video/add_comment");
      HttpRequest request = new HttpClientBuilder(this)
          .newRequest()
          .url(apiUrl)
          .post(params)
          .build();
      getHttpClient().newCall(request).enqueue(new EventVideoCommentClearCallback(this, this));
    }
  }

  /**
   * rewardType must be 1 to 6, since it indexes rewardImageIds at rewardType - 1. The text shows
   * the second entry of getRewardInfo; for example, type 3 shows reward_3 with the amount 5.
   */
  private void showReward(int rewardType) {
    rewardIcon.setImageResource(rewardImageIds[rewardType - 1]);
    rewardText.setText(getString(R.string.reward_coins_fmt, getRewardInfo(rewardType)[1]));
    rewardAnimView.setVisibility(View.VISIBLE);
    playRewardAnimation(rewardAnimView);
  }

  // Pops the view in, then shrinks it away again after a short delay.
  private void playRewardAnimation(View textView) {
    ObjectAnimator animatorX = ObjectAnimator.ofFloat(textView, "scaleX", 0f, 1f, 1f);
    ObjectAnimator animatorY = ObjectAnimator.ofFloat(textView, "scaleY", 0f, 1f, 1f);
    ObjectAnimator animatorX2 = ObjectAnimator.ofFloat(textView, "scaleX", 1f, 0f, 0f);
    ObjectAnimator animatorY2 = ObjectAnimator.ofFloat(textView, "scaleY", 1f, 0f, 0f);
    AnimatorSet animatorSet = new AnimatorSet();
    AnimatorSet animatorSet2 = new AnimatorSet();
    animatorSet.playTogether(animatorX, animatorY);
    animatorSet.setDuration(300);
    animatorSet2.playTogether(animatorX2, animatorY2);
    animatorSet2.setDuration(300);
    // Both sets start at once, but this one waits 1300 ms. The view grows from 0 to full size
    // during the first 300 ms, holds until 1300 ms, then shrinks back to 0 by 1600 ms, and it
    // stays VISIBLE at scale 0 afterwards.
    animatorSet2.setStartDelay(1300);
    animatorSet.start();
    animatorSet2.start();
  }

  /**
   * Compares currentUser's coins with the cost from getRewardInfo; a shortfall shows a no-coins
   * dialog and returns false. Example: type 3 costs 28, so a user with 20 coins is refused, while
   * type 1 costs 0 and passes for any non-negative balance. Relies on currentUser having been set
   * in onResume.
   */
  private boolean hasEnoughCoins(int rewardType) {
    boolean hasEnoughCoins = true;
    if (currentUser.getCoins() < getRewardInfo(rewardType)[0]) {
      new AlertDialogBuilder(this, 111)
          .setMessage(R.string.action_no_coins)
          .setStyle(1)
          .show();
      hasEnoughCoins = false;
    }
    return hasEnoughCoins;
  }

  /**
   * The comments panel and the two buttons that open it or the input are mutually exclusive:
   * showing one side hides the other.
   */
  private void setCommentsPanel(boolean visible) {
    if (!visible) {
      commentsPanel.setVisibility(View.GONE);
      openCommentsButton.setVisibility(View.VISIBLE);
      openInputButton.setVisibility(View.VISIBLE);
    } else {
      commentsPanel.setVisibility(View.VISIBLE);
      openCommentsButton.setVisibility(View.GONE);
      openInputButton.setVisibility(View.GONE);
    }
  }

  /**
   * Showing requests focus for the input panel and asks for the keyboard on commentInput. Hiding
   * uses toggleSoftInput with HIDE_NOT_ALWAYS instead of a hide call tied to a window token.
   */
  private void toggleCommentPanel(boolean visible) {
    InputMethodManager manager =
        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    if (visible) {
      commentInputPanel.requestFocus();
      commentInputPanel.setVisibility(View.VISIBLE);
      manager.showSoftInput(commentInput, 0);
    } else {
      commentInputPanel.setVisibility(View.GONE);
      manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  /**
   * There is no default branch, so clicks from views with other ids are ignored.
   */
  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_button:
        finish();
        break;

      case R.id.follow_button:
        // Passes the current follow state, so toggleFollow picks the opposite action.
        toggleFollow(video.getUser().getHasFollowed());
        break;

      case R.id.open_input_button:
        toggleCommentPanel(true);
        break;

      case R.id.open_comments_button:
        setCommentsPanel(true);
        break;

      case R.id.share_button:
        shareVideo();
        break;

      case R.id.close_comments_button:
        setCommentsPanel(false);
        break;

      // Reward buttons 1 to 6 map directly to reward types 1 to 6, matching rewardImageIds and
      // getRewardInfo.
      case R.id.reward_button1:
        giveCoins(1);
        break;

      case R.id.reward_button2:
        giveCoins(2);
        break;

      case R.id.reward_button3:
        giveCoins(3);
        break;

      case R.id.reward_button4:
        giveCoins(4);
        break;

      case R.id.reward_button5:
        giveCoins(5);
        break;

      case R.id.reward_button6:
        giveCoins(6);
        break;

      case R.id.send_button:
        postComment();
        break;

      case R.id.close_input_button:
        toggleCommentPanel(false);
        break;

      case R.id.delete_button:
        showDeleteConfirm();
        break;
    }
  }

  // Returns {coin cost, reward amount} for the given reward type; the amount is what the reward
  // adds to the entry's score, here and on the vote screen.
  public static int[] getRewardInfo(int rewardType) {
    // Example: type 4 returns {128, 25}, and any type outside 1 to 6 returns {0, 0}.
    int rewardCoins;
    int rewardEnergy;

    switch (rewardType) {
      case 1:
        rewardCoins = 0;
        rewardEnergy = 1;
        break;

      case 2:
        rewardCoins = 10;
        rewardEnergy = 2;
        break;

      case 3:
        rewardCoins = 28;
        rewardEnergy = 5;
        break;

      case 4:
        rewardCoins = 128;
        rewardEnergy = 25;
        break;

      case 5:
        rewardCoins = 688;
        rewardEnergy = 188;
        break;

      case 6:
        rewardCoins = 1288;
        rewardEnergy = 488;
        break;

      default:
        rewardCoins = 0;
        rewardEnergy = 0;
        break;
    }

    return new int[]{rewardCoins, rewardEnergy};
  }

  private void showDeleteConfirm() {
    new AlertDialogBuilder(this, 122)
        .setMessage(R.string.action_delete_work)
        .show();
  }

  /**
   * A result code of 1 deletes the video, whatever the request code and extras.
   */
  @Override public void onFragmentResult(int request, int result, Bundle extras) {
    if (result == 1) {
      deleteVideo();
    }
  }

  /**
   * Tracking is called before the request is sent, whatever the outcome. The request carries the
   * video id and the event id, and EventVideoFinishCallback handles the reply.
   */
  private void deleteVideo() {
    getPushHelper().trackDeleteVideo();
    FormBody params = new ParamsBuilder()
        .add("video_id", String.valueOf(video.getVideoId()))
        .add("event_id", String.valueOf(event.getId()))
        .build();
    String apiUrl = ApiUrl.buildApiUrl(this, "/v1/event/video/delete");
    HttpRequest request = new HttpClientBuilder(this)
        .newRequest()
        .url(apiUrl)
        .post(params)
        .build();
    getHttpClient().newCall(request).enqueue(new EventVideoFinishCallback(this, this));
  }

  // Keeps the parent from stealing drag gestures from the comment list.
  @Override public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_MOVE:
        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        break;

      default:
        break;
    }
    // Returning false leaves the event with the list, so the list still scrolls itself; only the
    // parent's interception is blocked.
    return false;
  }

  /**
   * Empty because onInterceptTouchEvent never claims the gesture.
   */
  @Override public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
  }

  @Override public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
  }

  /**
   * The share title takes the author and the event, and both the title URL and the URL point to
   * the video's canonical URL.
   */
  private void shareVideo() {
    getPushHelper().trackShareEventVideo();
    getPushHelper().trackOpenSharePage();
    OnekeyShare shareModule = new OnekeyShare();
    shareModule.disableSSOWhenAuthorize();
    shareModule.setTitle(getString(R.string.share_title,
        video.getUser().getDisplayName(), event.getDisplayName()));
    shareModule.setTitleUrl(video.getCanonicalUrl());
    shareModule.setUrl(video.getCanonicalUrl());
    // The message depends on whether a particular app package is installed. With it, the message
    // carries no URL; otherwise the message is formatted with the canonical URL.
    if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
      shareModule.setText(getString(R.string.share_message_with_weibo));
    } else {
      shareModule.setText(getString(R.string.share_message, video.getCanonicalUrl()));
    }
    shareModule.setImageUrl(video.getSmallScreenshot());
    shareModule.show(this);
  }

  /**
   * Always sets the commenter's name. The icon and text are set only for reward types 1 to 6, so
   * any other type leaves those views as they were.
   */
  private void bindComment(RewardCommentHolder holder, Comment comment) {
    RewardCommentHolder.getNameView(holder).setText(comment.getUser().getDisplayName());
    switch (comment.getRewardType()) {
      case 1:
        RewardCommentHolder.getIconView(holder).setImageResource(R.drawable.reward_icon_1);
        RewardCommentHolder.getRewardView(holder).setText(R.string.reward_text_1);
        break;

      case 2:
        RewardCommentHolder.getIconView(holder).setImageResource(R.drawable.reward_icon_2);
        RewardCommentHolder.getRewardView(holder).setText(R.string.reward_text_2);
        break;

      case 3:
        RewardCommentHolder.getIconView(holder).setImageResource(R.drawable.reward_icon_3);
        RewardCommentHolder.getRewardView(holder).setText(R.string.reward_text_3);
        break;

      case 4:
        RewardCommentHolder.getIconView(holder).setImageResource(R.drawable.reward_icon_4);
        RewardCommentHolder.getRewardView(holder).setText(R.string.reward_text_4);
        break;

      case 5:
        RewardCommentHolder.getIconView(holder).setImageResource(R.drawable.reward_icon_5);
        RewardCommentHolder.getRewardView(holder).setText(R.string.reward_text_5);
        break;

      case 6:
        RewardCommentHolder.getIconView(holder).setImageResource(R.drawable.reward_icon_6);
        RewardCommentHolder.getRewardView(holder).setText(R.string.reward_text_6);
        break;
    }
  }

}
