/*
 * Drives a video screen made of a player skin and a comment list, with a header holding the video
 * and owner details and an optional playlist pager, plus a footer. Loading starts from setVideoId,
 * or from onResume when videoId is nonzero: loadVideo posts to /v1/video/view and
 * VideoResponseCallback fills in video and binds the views, while loadComments fetches pages of 20
 * that VideoListResponseCallback either sets or appends. Like, bookmark, follow and comment
 * actions need a signed-in user and otherwise open the login dialog. Their callbacks write the
 * server's answer back into video and refresh the matching views, and they reach state such as
 * video, comments and hasMoreComments through package access.
 */
package me.cylavio.android;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.letv.skin.v4.V4PlaySkin;

import java.util.ArrayList;
import java.util.HashMap;

import me.cylavio.android.model.Comment;
import me.cylavio.android.model.Playlist;
import me.cylavio.android.model.Video;
import me.cylavio.android.widget.RecyclerFooterView;

/**
 * Declared abstract, so it runs only through a subclass; it handles cover pager changes, pull to
 * refresh, the keyboard send action and share results itself.
 */
public abstract class VideoActivity extends BaseActivity
    implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener,
    TextView.OnEditorActionListener, PlatformActionListener {

  /**
   * Server id of the shown video; 0 means there is none yet, and onResume then skips loading.
   */
  public long videoId = 0;
  /**
   * Index of the last requested comment page, changed only by nextCommentPage.
   */
  private int pageNo = 0;
  /**
   * Set from each comment response; it gates both load-more scrolling and paging in
   * nextCommentPage.
   */
  boolean hasMoreComments = false;

  /**
   * Null until VideoResponseCallback or setVideo fills it; bindVideo, bindVideoViews and the
   * follow, like and bookmark clicks all dereference it.
   */
  Video video;
  Playlist playlist;
  /**
   * Holds only the most recently fetched page, which each VideoListResponseCallback replaces; it
   * is not the full list on screen.
   */
  ArrayList<Comment> comments;
  FeedLayoutManager layoutManager;
  CommentAdapter commentAdapter;
  /**
   * Player state bundle passed to playerHelper.play; null means there is nothing to play yet.
   */
  private Bundle savedState;
  private PlayerController playerHelper;
  /**
   * One indicator per cover pager page, built by bindPlaylist.
   */
  private ImageView[] indicators;

  SwipeRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private View backButton;
  private V4PlaySkin playerSkin;
  private View shareButton;
  private View bookmarkButton;
  private ImageView bookmarkIcon;
  private TextView viewCountView;
  private View likeButton;
  private TextView likeCountView;
  private ImageView likeIcon;
  
  private Button sendButton;
  EditText commentInput;

  private TextView commentCountView;
  private ViewGroup coverContainer;
  private ViewGroup indicatorContainer;
  private ViewPager coverPager;
  private View playlistInfoView;
  private View playlistActionsView;
  private RecyclerFooterView footerView;
  private TextView followButton;
  private TextView titleView;
  private TextView userNameView;
  private ImageView avatarView;
  private TextView descriptionView;
  /**
   * Posted by loadVideo and cancelled by VideoResponseCallback once the video arrives.
   */
  final Runnable refreshTask = new RefreshRunnable(this);

  /**
   * Order matters here: views are looked up first, and the adapter and layout manager are created
   * before initHeaderView and initFooterView attach the header and footer to commentAdapter.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");

    setContentView(R.layout.activity_video);

    playerSkin = (V4PlaySkin) findViewById(R.id.player_skin);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    refreshLayout.setOnRefreshListener(this);

    bookmarkButton = findViewById(R.id.bookmark_button);
    bookmarkIcon = (ImageView) findViewById(R.id.bookmark_icon);
    likeButton = findViewById(R.id.like_button);
    likeCountView = (TextView) findViewById(R.id.like_count);
    likeIcon = (ImageView) findViewById(R.id.like_icon);

    shareButton = findViewById(R.id.share_button);
    viewCountView = (TextView) findViewById(R.id.view_count);
    sendButton = (Button) findViewById(R.id.send_button);
    commentInput = (EditText) findViewById(R.id.comment_input);

    backButton = findViewById(R.id.back_button);
    backButton.setOnClickListener(this);
    sendButton.setOnClickListener(this);
    commentInput.setOnEditorActionListener(this);

    comments = new ArrayList<Comment>();
    commentAdapter = new CommentAdapter(this);
    layoutManager = new FeedLayoutManager(this);

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setAdapter(commentAdapter);
    playerHelper = new PlayerController(this, playerSkin);
      
    initHeaderView();
    initFooterView();
    setupScrollListener();
    // The result stays canceled unless something later sets a different one.
    setResult(RESULT_CANCELED);
  }
  
  /**
   * Setting the id starts a video request immediately.
   */
  public void setVideoId(long id) {
    videoId = id;
    loadVideo();
  }
  
  /**
   * Stores the bundle and, when it is non-null, starts playback from it at once.
   */
  public void setSavedState(Bundle state) {
    savedState = state;
    applyPendingState();
  }
  
  public void setCommentCount(int textId) {
    commentCountView.setText(textId);
  }

  /**
   * Does nothing while savedState is null.
   */
  protected void applyPendingState() {
    if (savedState != null) {
      playerHelper.play(savedState);
    }
  }

  /**
   * Reports one view of the current video, so video must already be set; the response goes to a
   * plain ApiCallback.
   */
  protected void incrementViewCount() {
    final FormBody params = new ParamsBuilder()
                .add("video_id", String.valueOf(video.getVideoId()))
                .build();
    final String url = ApiUrl.buildApiUrl(this, "/v1/video/incr_view_count");
    final HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(params)
                .build();
    getHttpClient().newCall(request).enqueue(new ApiCallback(this));
  }

  /**
   * Binds the view count and enables the bookmark, like and share buttons, which become clickable
   * only once a video has been bound.
   */
  protected void bindVideoViews() {
    viewCountView.setText(getString(R.string.format_view_count, video.getViewCount()));

    bookmarkButton.setOnClickListener(this);
    likeButton.setOnClickListener(this);
    shareButton.setOnClickListener(this);

    updateBookmarkState();
    updateLikeState();
  }

  void updateBookmarkState() {
    if (video.getHasBookmarked()) {
      bookmarkIcon.setSelected(true);
    } else {
      bookmarkIcon.setSelected(false);
    }
  }

  /**
   * The selected state switches the icon, and the count text is reformatted from
   * video.getLikeCount on every call.
   */
  void updateLikeState() {
    if (video.getHasLiked()) {
      likeIcon.setSelected(true);
    } else {
      likeIcon.setSelected(false);
    }

    likeCountView.setText(getString(R.string.format_like_count, video.getLikeCount()));
  }

  /**
   * When videoId is known, each resume fetches the video and the first comment page again, so
   * counts and states are current after returning from another screen.
   */
  @Override protected void onResume() {
    super.onResume();

    if (playerHelper != null) {
      playerHelper.onResume();
    }

    if (videoId != 0) {
      loadVideo();
      loadComments(false);
    }

    AnalyticsTracker.onPageStart("Video_Player_Page");
    AnalyticsTracker.onResume(this);
  }

  @Override protected void onPause() {
    super.onPause();

    if (playerHelper != null) {
      playerHelper.onPause();
    }

    AnalyticsTracker.onPageEnd("Video_Player_Page");
    AnalyticsTracker.onPause(this);
  }

  @Override protected void onDestroy() {
    super.onDestroy();

    if (playerHelper != null) {
      playerHelper.onDestroy();
    }
  }

  @Override public void onConfigurationChanged(Configuration configuration) {
    super.onConfigurationChanged(configuration);

    if (playerHelper != null) {
      playerHelper.onConfigurationChanged();
    }
  }

  private void setupScrollListener() {
    recyclerView.setOnScrollListener(new LoadMoreScrollListener(this));
  }

  /**
   * Builds the pager and indicators before making the playlist views visible.
   */
  protected void setPlaylist(Playlist playlist) {
    this.playlist = playlist;
    bindPlaylist();
    playlistInfoView.setVisibility(View.VISIBLE);
    playlistActionsView.setVisibility(View.VISIBLE);
  }

  /**
   * Inflated with the list as parent but not attached to it; commentAdapter.setHeader takes it as
   * the list header.
   */
  private void initHeaderView() {
    final View headerView = LayoutInflater.from(this)
                .inflate(R.layout.view_video_header, recyclerView, false);
    followButton = (TextView) headerView.findViewById(R.id.follow_button);
    titleView = (TextView) headerView.findViewById(R.id.video_title);
    userNameView = (TextView) headerView.findViewById(R.id.user_account);
    descriptionView = (TextView) headerView.findViewById(R.id.video_description);
    avatarView = (ImageView) headerView.findViewById(R.id.user_avatar);
    coverContainer = (ViewGroup) headerView.findViewById(R.id.cover_container);
    commentCountView = (TextView) headerView.findViewById(R.id.comment_count);
    coverPager = (ViewPager) headerView.findViewById(R.id.cover_pager);
    indicatorContainer = (ViewGroup) headerView.findViewById(R.id.indicator_view);
    playlistInfoView = headerView.findViewById(R.id.playlist_info_container);
    playlistActionsView = headerView.findViewById(R.id.playlist_actions);
    commentAdapter.setHeader(headerView);
  }

  private void bindPlaylist() {
    final int actorCount = playlist.getActors().size();
    // one page for the playlist itself plus one per actor
    indicators = new ImageView[actorCount + 1];
    for (int i = 0; i < actorCount + 1; i++) {
      ImageView indicator = new ImageView(this);
      indicator.setImageResource(R.drawable.pager_indicator_inactive);
      indicators[i] = indicator;
      // Indicators are appended to indicatorContainer; for example, two actors give three
      // indicators, and index 0 is then marked active.
      indicatorContainer.addView(indicator);
    }

    updateIndicators(0);

    final PlaylistPagerAdapter pagerAdapter = new PlaylistPagerAdapter(this);
    coverPager.setAdapter(pagerAdapter);
    // Through onPageSelected, the activity itself keeps the indicators in step with the selected
    // page.
    coverPager.setOnPageChangeListener(this);
  }

  /**
   * Only the indicator at selectedIndex gets the active background; an index outside the array
   * leaves every indicator inactive.
   */
  private void updateIndicators(int selectedIndex) {
    for (int i = 0; i < indicators.length; i++) {
      if (i == selectedIndex) {
        indicators[i].setBackgroundResource(R.drawable.pager_indicator_active);
      } else {
        indicators[i].setBackgroundResource(R.drawable.pager_indicator_inactive);
      }
    }
  }

  @Override public void onPageScrolled(int i, float v, int i2) {
  }

  @Override public void onPageSelected(int position) {
    updateIndicators(position);
  }

  @Override public void onPageScrollStateChanged(int state) {
  }

  public ViewGroup getCoverContainer() {
    return coverContainer;
  }

  /**
   * The inflated footer must be a RecyclerFooterView, because it is cast here and later used by
   * updateFooter.
   */
  private void initFooterView() {
    final View footer = LayoutInflater.from(this)
                .inflate(R.layout.view_comment_footer, recyclerView, false);
    footerView = (RecyclerFooterView) footer;
    commentAdapter.setFooter(footer);
  }

  /**
   * Fills the header from the video and its owner. The follow button's label and selected state
   * mirror getHasFollowed, and FollowResponseCallback calls this method again after a toggle.
   */
  protected void bindVideo() {
    titleView.setText(video.getTitle());
    userNameView.setText(getString(R.string.format_user_name, video.getUser().getDisplayName()));
    descriptionView.setText(video.getDisplayDescription());
    ImageLoader.with(this)
                .load(video.getUser().getAvatar())
                .placeholder(R.drawable.default_avatar)
                .transform(new ImageTransformation[]{new AvatarTransform(this)})
                .into(avatarView);
    avatarView.setOnClickListener(new UserClickListener2(video.getUser()));
    // no follow button on the viewer's own videos
    if (getCurrentUser() != null && video.getUser().getId() == getCurrentUser().getId()) {
      followButton.setVisibility(View.GONE);
    } else {
      followButton.setVisibility(View.VISIBLE);
      followButton.setOnClickListener(this);
      if (video.getUser().getHasFollowed()) {
        followButton.setSelected(true);
        followButton.setText(R.string.unfollow_it);
      } else {
        followButton.setSelected(false);
        followButton.setText(R.string.follow_it);
      }
    }
  }

  /**
   * VideoListResponseCallback calls this after each page is applied, so the footer reflects the
   * latest hasMoreComments.
   */
  protected void updateFooter() {
    footerView.showLoadState(hasMoreComments, commentAdapter.isEmpty());
  }

  private void loadVideo() {
    // shows the refresh indicator only if the video has not arrived yet
    refreshLayout.postDelayed(refreshTask, 250);
    
    final FormBody params = new ParamsBuilder()
                .add("video_id", String.valueOf(videoId))
                .build();
    final String url = ApiUrl.buildApiUrl(this, "/v1/video/view");
    final HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(params)
                .build();
    // The activity serves as both the callback's target and its ApiTag.
    getHttpClient().newCall(request).enqueue(new VideoResponseCallback(this, this));
  }

  /**
   * Switches to a given video: the player is rebuilt for it first, then a view is counted, videoId
   * is taken from the video, the header and buttons are rebound and comments reload from page 0.
   */
  protected void setVideo(Video video) {
    this.video = video;
    resetPlayer();

    incrementViewCount();
    videoId = this.video.getVideoId();
    bindVideoViews();
    bindVideo();
    loadComments(false);
  }

  /**
   * Releases the old controller before creating a new one on the same skin, then plays from a
   * bundle built from the video's unique id.
   */
  private void resetPlayer() {
    playerHelper.release();
    playerHelper = new PlayerController(this, playerSkin);
    savedState = BundleFactory.buildLoginParams(video.getVideoUnique());
    applyPendingState(); 
  }
  
  /**
   * Starts the player only when no saved state exists yet, as on the first video response; later
   * responses leave playback alone.
   */
  final void restorePlayerIfNeeded() {
    if (video != null && savedState == null) {
      savedState = BundleFactory.buildLoginParams(video.getVideoUnique());
      applyPendingState();
    }
  }

  /**
   * Example: with hasMoreComments true and loading more, pageNo 2 becomes 3 and 3 is returned; any
   * other call resets pageNo to 0 and returns 0.
   */
  private int nextCommentPage(boolean isLoadingMore) {
    int nextPage = 0;
    if (hasMoreComments && isLoadingMore) {
      pageNo += 1;
      nextPage = pageNo;
    } else {
      pageNo = 0;
    }

    return nextPage;
  }

  /**
   * Requests comment pages of 20; isLoadingMore both picks the page through nextCommentPage and
   * tells the callback to append instead of replace.
   */
  void loadComments(boolean isLoadingMore) {
    final FormBody params = new ParamsBuilder()
                .add("video_id", String.valueOf(videoId))
                .add("page_no", String.valueOf(nextCommentPage(isLoadingMore)))
                .add("page_limit", "20")
                .build();
    final String url = ApiUrl.buildApiUrl(this, "/v1/video/list_comment");
    final HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(params)
                .build();
    getHttpClient().newCall(request).enqueue(new VideoListResponseCallback(this, this, isLoadingMore));
  }

  /**
   * Pull to refresh does nothing here; the spinner is driven by refreshTask and
   * VideoResponseCallback instead.
   */
  @Override public void onRefresh() {
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEND) {
      sendComment();
    }

    // Returning false leaves the editor action unconsumed, so default handling still runs.
    return false;
  }

  /**
   * The share SDK calls this when a share completes, and it reports the share for the current
   * video.
   */
  @Override public void onComplete(Platform platform, int action, HashMap<String, Object> params) {
    final FormBody formBody = new ParamsBuilder()
                .add("video_id", String.valueOf(video.getVideoId()))
                .build();
    final String url = ApiUrl.buildApiUrl(this, "/v1/video/did_share");
    final HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(formBody)
                .build();
    getHttpClient().newCall(request).enqueue(new ApiCallback(this));
  }

  @Override public void onError(Platform platform, int action, Throwable error) {
    // just ignore
  }

  @Override public void onCancel(Platform platform, int action) {
    // just ignore
  }
  
  /**
   * isBookmarked is the current state: true sends unbookmark and false sends bookmark, and
   * BookmarkResponseCallback then stores the server's returned flag, not this one.
   */
  private void toggleBookmark(boolean isBookmarked) {
    // Without a signed-in user, only the login dialog opens; nothing is tracked or sent.
    if (getCurrentUser() == null) {
      openLoginDialog();
    } else {
      if (isBookmarked) {
        getPushHelper().trackUnbookmarkVideo();
      } else {
        getPushHelper().trackBookmarkVideo();
      }

      final FormBody params = new ParamsBuilder()
                  .add("video_id", String.valueOf(videoId))
                  .build();
      final String url = ApiUrl.buildApiUrl(this, isBookmarked ? "/v1/video/unbookmark" : "/v1/video/bookmark");
      final HttpRequest request = new HttpClientBuilder(this)
                  .newRequest()
                  .url(url)
                  .post(params)
                  .build();
      getHttpClient().newCall(request).enqueue(new BookmarkResponseCallback(this, this));
    }
  }
  
  /**
   * Follows the same pattern as toggleBookmark, choosing like or unlike from the current state;
   * LikeResponseCallback then stores the returned flag and count.
   */
  private void toggleLike(boolean isLiked) {
    if (getCurrentUser() == null) {
      openLoginDialog();
    } else {
      if (isLiked) {
        getPushHelper().trackUnlikeVideo();
      } else {
        getPushHelper().trackLikeVideo();
      }

      final FormBody params = new ParamsBuilder()
                  .add("video_id", String.valueOf(videoId))
                  .build();
      final String url = ApiUrl.buildApiUrl(this, isLiked ? "/v1/video/unlike" : "/v1/video/like");
      final HttpRequest request = new HttpClientBuilder(this)
                  .newRequest()
                  .url(url)
                  .post(params)
                  .build();
      getHttpClient().newCall(request).enqueue(new LikeResponseCallback(this, this));
    }
  }
  
  /**
   * Follows or unfollows the video's owner by user id; isFollowed is passed on so
   * FollowResponseCallback can store its negation.
   */
  private void toggleFollow(boolean isFollowed) {
    if (getCurrentUser() == null) {
      openLoginDialog();
    } else {
      if (isFollowed) {
        getPushHelper().trackUnfollowUser();
      } else {
        getPushHelper().trackFollowUser();
      }

      final FormBody params = new ParamsBuilder()
                  .add("user_id", String.valueOf(video.getUser().getId()))
                  .build();
      final String url = ApiUrl.buildApiUrl(this, isFollowed ? "/v1/user/unfollow" : "/v1/user/follow");
      final HttpRequest request = new HttpClientBuilder(this)
                  .newRequest()
                  .url(url)
                  .post(params)
                  .build();
      getHttpClient().newCall(request).enqueue(new FollowResponseCallback(this, this, isFollowed));
    }
  }
  
  /**
   * Posts the current input text as a comment on videoId, and CommentResponseCallback clears the
   * input after success.
   */
  private void sendComment() {
    if (getCurrentUser() == null) {
      openLoginDialog();
    } else {
      getPushHelper().trackAddComment();
      final FormBody params = new ParamsBuilder()
                  .add("video_id", String.valueOf(videoId))
                  .add("message", commentInput.getText().toString())
                  .build();
      final String url = ApiUrl.buildApiUrl(this, "/v1/video/add_comment");
      final HttpRequest request = new HttpClientBuilder(this)
                  .newRequest()
                  .url(url)
                  .post(params)
                  .build();
      getHttpClient().newCall(request).enqueue(new CommentResponseCallback(this, this));
    }
  }
  
  /**
   * The follow, bookmark and like cases read the current flag from video, so they need a bound
   * video; those buttons get their listeners only in bindVideo and bindVideoViews.
   */
  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.send_button:
        sendComment();
        break;
      case R.id.back_button:
        finish();
        break;
      case R.id.follow_button:
        toggleFollow(video.getUser().getHasFollowed());
        break;
      case R.id.share_button:
        shareVideo();
        break;
      case R.id.bookmark_button:
        toggleBookmark(video.getHasBookmarked());
        break;
      case R.id.like_button:
        toggleLike(video.getHasLiked());
        break;
    }
  }

  /**
   * Opens the one-key share sheet for the video; the message text depends on whether the
   * com.sina.weibo package is installed, and this activity receives the share result.
   */
  private void shareVideo() {
    getPushHelper().trackShareVideo();
    getPushHelper().trackOpenSharePage();
    final OnekeyShare oneKeyShare = new OnekeyShare();
    oneKeyShare.disableSSOWhenAuthorize();
    oneKeyShare.setTitle(video.getTitle());
    oneKeyShare.setTitleUrl(video.getCanonicalUrl());
    oneKeyShare.setUrl(video.getCanonicalUrl());
    if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
      oneKeyShare.setText(getString(R.string.share_weibo, video.getTitle()));
    } else {
      oneKeyShare.setText(getString(R.string.share_invite, video.getTitle(), video.getCanonicalUrl()));
    }
    oneKeyShare.setImageUrl(video.getSmallScreenshot());
    oneKeyShare.setCallback(this);
    oneKeyShare.show(this);
  }
}
