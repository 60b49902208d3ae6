/*
 * Shows one user's profile and that user's activity feed in a pull-to-refresh RecyclerView. The
 * profile, the current live, feed pages, follow, like, subscribe and delete are each sent as a
 * POST built with ParamsBuilder and HttpClientBuilder. Each request is enqueued on the shared HTTP
 * client with a callback object that is handed this activity. The header is a two-page ViewPager
 * (profile, then details) that is built the first time bindBannerView runs. A popup offers four
 * filters that set activityType for the next feed request, and the public static methods at the
 * end expose private state and methods to classes that hold this activity.
 */
package me.cylavio.android.app;

import me.cylavio.android.VideoClickListener22;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;

import me.cylavio.android.ImageTransformation;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.FormBody;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.FeedRefreshRunnable;
import me.cylavio.android.FeedLikeCallback;
import me.cylavio.android.FeedDeleteCallback;
import me.cylavio.android.FeedSubscribeCallback;
import me.cylavio.android.FeedScrollListener;
import me.cylavio.android.UserInfoCallback;
import me.cylavio.android.LiveInfoCallback;
import me.cylavio.android.FeedListCallback;
import me.cylavio.android.VideoFeedTypeToken;
import me.cylavio.android.VideoFeedListTypeToken;
import me.cylavio.android.LiveFeedTypeToken;
import me.cylavio.android.FollowCallback2;
import me.cylavio.android.LiveFeedHolder;
import me.cylavio.android.BannerHolder;
import me.cylavio.android.VideoFeedHolder;
import me.cylavio.android.PostFeedHolder;
import me.cylavio.android.FeedClickListener;
import me.cylavio.android.SortOptionClickListener;
import me.cylavio.android.VideoClickListener2;
import me.cylavio.android.DismissTouchListener;
import me.cylavio.android.PopupAnchorClickListener;
import me.cylavio.android.FeedActionClickListener;
import me.cylavio.android.LiveClickListener;
import me.cylavio.android.BannerPagerAdapter;
import me.cylavio.android.FeedAdapter;
import me.cylavio.android.DateFormatter;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.VideoClickListener3;
import me.cylavio.android.LiveOpenListener;
import me.cylavio.android.AppInstallChecker;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.AspectRatioHelper;
import me.cylavio.android.R;
import me.cylavio.android.model.Feed;
import me.cylavio.android.model.Live;
import me.cylavio.android.model.User;
import me.cylavio.android.model.Video;
import me.cylavio.android.FeedLayoutManager;
import me.cylavio.android.widget.VerticalSwipeRefreshLayout;
import me.cylavio.android.ImageLoader;

/**
 * Besides the page and refresh listeners declared here, the activity receives clicks in onClick
 * for every view registered with setOnClickListener(this).
 */
public class UserFeedActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener,
        SwipeRefreshLayout.OnRefreshListener {

    private View backButton;
    private ImageView editButton;
    private TextView nameText;
    private View headerBackground;
    private VerticalSwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Final, so getFeeds always returns this same list instance; other code that changes it
     * changes the activity's list.
     */
    private final ArrayList<Feed> feeds = new ArrayList<>();
    private FeedAdapter feedAdapter;
    private FeedLayoutManager layoutManager;

    /**
     * Both start true and nothing in this class reassigns them; other code only reads them through
     * isFeedsLoaded and isAllowRefresh.
     */
    private boolean feedsLoaded = true;
    private boolean allowRefresh = true;

    /**
     * The filter string sent as activity_type. onCreate calls applyFeedType(0) before the first
     * loadFeeds, so it is set before any request goes out.
     */
    private String activityType;

    /**
     * pageNo is the page sent in the next feed request and is computed by updatePageNo.
     * currentPage is changed only through setCurrentPage. Both start at -1, but the first request
     * has append false, so it sends page 0.
     */
    private int pageNo = -1;
    private int currentPage = -1;
    /**
     * Changed only through setLoadMore. While it is false, even an append request restarts at page
     * 0.
     */
    private boolean loadMore = false;

    /**
     * The id of the profile being shown, read from the "user_id" extra; it is 0 if the extra is
     * absent. The profile, feed and follow requests all send it.
     */
    private long userId;
    /**
     * Read from "boolean_live_share", exposed through isLiveShare and reset to false by
     * openLivePlayer.
     */
    private boolean liveShare;

    /**
     * Null until setUser is called. bindProfileView, loadLive, bindHeaderState(false) and the
     * follow click all dereference it.
     */
    private User user;
    /**
     * Set only through setLiveInfo. openLivePlayer passes it to the player screen.
     */
    private Live liveInfo;

    /**
     * Changed only through setHeaderLoading and read through isHeaderLoading.
     */
    private boolean headerLoading = false;

    /**
     * These header views and the detail views below are assigned by inflateHeaders. They stay null
     * until bindBannerView has built the header.
     */
    private ImageView avatar;
    private TextView displayNameText;
    private TextView wishText;
    private TextView followingCount;
    private TextView followerCount;
    private TextView followButton;

    private TextView birthdayText;
    private TextView locationText;
    private TextView genderText;

    /**
     * Holds the four filter tabs; it is created in initPopupWindow and reached from outside
     * through getMorePopup.
     */
    private PopupWindow morePopup;

    private TextView tabAll;
    private TextView tabPosts;
    private TextView tabVideos;
    private TextView tabLives;

    /**
     * One dot per header page, created in bindBannerView and restyled by selectDot.
     */
    private ImageView[] dotIndicators;

    /**
     * The header pager's pages, in the order profile then detail. An empty list means the header
     * has not been built yet.
     */
    private final ArrayList<View> headerViews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile2);
        this.backButton = findViewById(R.id.action_back);
        this.nameText = (TextView) findViewById(R.id.user_nick_name);
        this.headerBackground = findViewById(R.id.action_bar_container);
        this.editButton = (ImageView) findViewById(R.id.profile_edit);
        this.refreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.refresh_layout);
        this.recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        backButton.setOnClickListener(this);

        editButton.setImageResource(R.drawable.btn_light_edit);
        editButton.setOnClickListener(this);

        refreshLayout.setOnRefreshListener(this);
        layoutManager = new FeedLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        feedAdapter = new FeedAdapter(this);
        recyclerView.setAdapter(feedAdapter);
        // The popup inflates its layout with recyclerView as the parent, so recyclerView must
        // already be looked up. The popup also marks tabAll as chosen, which matches the filter 0
        // applied on the next line.
        initPopupWindow();
        applyFeedType(0);

        // Both extras are read before the first requests, because loadProfile and loadFeeds put
        // userId into their bodies.
        userId = getIntent().getLongExtra("user_id", 0L);
        liveShare = getIntent().getBooleanExtra("boolean_live_share", false);

        loadProfile();
        // append is false, so updatePageNo sets page 0 whatever loadMore holds.
        loadFeeds(false);

        initScrollListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on first start the profile is requested twice. Each
        // later return to this screen requests it again.
        loadProfile();
    }

    /**
     * Picks the page for the next feed request. For example, with currentPage 2, loadMore true and
     * append true, pageNo becomes 3. With loadMore false, or append false, pageNo becomes 0, which
     * restarts the list.
     */
    private void updatePageNo(boolean append) {
        if (loadMore && append) {
            pageNo = currentPage + 1;
        } else {
            pageNo = 0;
        }
    }

    private void initScrollListener() {
        recyclerView.setOnScrollListener(new FeedScrollListener(this));
    }

    /**
     * Reached from outside through setFollowing. With true, it clears the title, makes the bar
     * transparent and shows the edit button for the user's own profile; it does not hide the
     * button otherwise. With false, it shows the user's name on black and hides the edit button;
     * this needs user to be set.
     */
    private void bindHeaderState(boolean empty) {
        if (empty) {
            nameText.setText("");
            headerBackground.setBackgroundColor(Color.TRANSPARENT);
            if (getCurrentUser() != null && getCurrentUser().getId() == userId) {
                editButton.setVisibility(View.VISIBLE);
            }
        } else {
            nameText.setText(this.user.getDisplayName());
            headerBackground.setBackgroundColor(Color.BLACK);
            editButton.setVisibility(View.GONE);
        }
    }

    /**
     * The popup view is inflated against recyclerView for layout params only and is not attached.
     */
    private void initPopupWindow() {
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.user_feed_category_popup, recyclerView, false);
        this.tabAll = (TextView) popupLayout.findViewById(R.id.post_filter_all);
        this.tabPosts = (TextView) popupLayout.findViewById(R.id.post_filter_post);
        this.tabVideos = (TextView) popupLayout.findViewById(R.id.post_filter_video);
        this.tabLives = (TextView) popupLayout.findViewById(R.id.post_filter_live);
        morePopup = new PopupWindow(
                popupLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false
        );
        // The popup can be dismissed by touches outside it and takes focus. A plain ColorDrawable
        // is set as its background, and DismissTouchListener intercepts its touches.
        morePopup.setOutsideTouchable(true);
        morePopup.setFocusable(true);
        morePopup.setBackgroundDrawable(new ColorDrawable());
        morePopup.setTouchInterceptor(new DismissTouchListener(this));
        // Tab-to-filter mapping passed to SortOptionClickListener: all is 0, posts is 3, videos is
        // 2 and lives is 1. See applyFeedType for the string each number produces.
        tabAll.setOnClickListener(new SortOptionClickListener(this, 0, tabAll));
        tabPosts.setOnClickListener(new SortOptionClickListener(this, 3, tabPosts));
        tabVideos.setOnClickListener(new SortOptionClickListener(this, 2, tabVideos));
        tabLives.setOnClickListener(new SortOptionClickListener(this, 1, tabLives));
        selectTabView(tabAll);
    }

    /**
     * Inflates both header pages with the pager as the layout parent but without attaching them.
     * They are added in order, so index 0 is the profile page and index 1 the detail page.
     */
    private void inflateHeaders(ViewGroup pager) {
        View profileL = LayoutInflater.from(this).inflate(R.layout.user_profile_layout, pager, false);
        this.avatar = (ImageView) profileL.findViewById(R.id.user_profile_image);
        this.displayNameText = (TextView) profileL.findViewById(R.id.txt_user_name);
        this.followButton = (TextView) profileL.findViewById(R.id.txt_follow);
        this.followingCount = (TextView) profileL.findViewById(R.id.user_following_count);
        this.followerCount = (TextView) profileL.findViewById(R.id.user_follower_count);

        View profileR = LayoutInflater.from(this).inflate(R.layout.user_detail_layout, pager, false);
        this.birthdayText = (TextView) profileR.findViewById(R.id.user_detail_birthday);
        this.locationText = (TextView) profileR.findViewById(R.id.user_detail_location);
        this.wishText = (TextView) profileR.findViewById(R.id.user_detail_wish);
        this.genderText = (TextView) profileR.findViewById(R.id.user_detail_gender);

        headerViews.add(profileL);
        headerViews.add(profileR);
    }

    /**
     * Requests /v1/user/profile for userId. The response is handled asynchronously by
     * UserInfoCallback, so user is not set yet when this returns.
     */
    private void loadProfile() {
        FormBody body = new ParamsBuilder()
                .add("user_id", String.valueOf(userId))
                .build();
        String profileUrl = ApiUrl.buildApiUrl(this, "/v1/user/profile");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(profileUrl)
                .post(body)
                .build();
        getHttpClient().newCall(request).enqueue(new UserInfoCallback(this, this));
    }

    /**
     * Requests /v1/live/view for the user's on-air live id. It needs user to be set first, or
     * getOnairLiveId throws on null. LiveInfoCallback receives the result.
     */
    private void loadLive() {
        FormBody body = new ParamsBuilder()
                .add("live_id", String.valueOf(user.getOnairLiveId()))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/live/view");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();
        getHttpClient().newCall(request).enqueue(new LiveInfoCallback(this, this));
    }

    private void openLivePlayer() {
        // A shared link opens the live once; profile reloads on resume do not open it again.
        liveShare = false;
        // liveInfo must have been set through setLiveInfo first; it is passed as the "intent_live"
        // extra.
        Intent intent = new Intent(this, LetvLivePlayerActivity.class);
        intent.putExtra("intent_live", liveInfo);
        startActivity(intent);
    }

    /**
     * A single shared instance, so the object posted in loadFeeds is the same one that
     * getLoadRunnable returns.
     */
    private final Runnable loadRunnable = new FeedRefreshRunnable(this);

    /**
     * The runnable is posted on refreshLayout 250 ms ahead, before the request is built.
     * updatePageNo must run before the body is built, because the body reads pageNo. For example,
     * the first load sends user_id, page_no 0, page_limit 20 and the "All" filter string.
     */
    private void loadFeeds(boolean append) {
        refreshLayout.postDelayed(loadRunnable, 250L);
        updatePageNo(append);
        FormBody body = new ParamsBuilder()
                .add("user_id", String.valueOf(userId))
                .add("page_no", String.valueOf(pageNo))
                .add("page_limit", String.valueOf(20))
                .add("activity_type", activityType)
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/user/activity");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();
        // append is handed to FeedListCallback, so the response handler knows whether this was a
        // first page or a following page.
        getHttpClient().newCall(request).enqueue(new FeedListCallback(this, this, append));
    }

    /**
     * Fills the header from user. It needs user to be set and the header views to exist, which
     * means bindBannerView must already have run.
     */
    private void bindProfileView() {
        // The edit button appears only when a user is logged in and that user's id equals the
        // userId from the intent.
        if (this.getCurrentUser() != null && this.getCurrentUser().getId() == userId) {
            editButton.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.GONE);
        }
        editButton.setOnClickListener(this);
        ImageLoader.with(this)
                .load(user.getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(this)})
                .placeholder(R.drawable.ic_default_avatar)
                .into(avatar);
        this.displayNameText.setText(user.getDisplayName());
        this.wishText.setText(getString(R.string.wish_title_holder, user.getDisplayWish()));
        this.followingCount.setText(getString(R.string.following_count_holder, user.getCountFollowing()));
        this.followerCount.setText(getString(R.string.follower_count_holder, user.getCountFollower()));
        this.followButton.setOnClickListener(this);
        this.followerCount.setOnClickListener(this);
        this.followingCount.setOnClickListener(this);
        // The follow button compares against the loaded user's id instead of userId. It is hidden
        // only for the logged-in user's own profile.
        if (this.getCurrentUser() != null && this.getCurrentUser().getId() == user.getId()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }

        // The selected state and the label both follow hasFollowed. toggleFollow later reads the
        // same flag to choose between follow and unfollow.
        if (user.getHasFollowed()) {
            followButton.setSelected(true);
            followButton.setText(R.string.profile_un_follow);
        } else {
            followButton.setSelected(false);
            followButton.setText(R.string.profile_follow);
        }

        // An empty or null birthday or location shows a "no value" string instead of a formatted
        // one.
        if (!TextUtils.isEmpty(user.getBirthday())) {
            birthdayText.setText(getString(R.string.user_detail_birthday, user.getBirthday()));
        } else {
            birthdayText.setText(R.string.user_detail_no_birthday);
        }

        if (!TextUtils.isEmpty(user.getLocation())) {
            locationText.setText(getString(R.string.user_detail_location, user.getLocation()));
        } else {
            locationText.setText(R.string.user_detail_no_location);
        }

        // Genders 0, 1 and 2 map to unset, male and female. Any other value leaves the text as it
        // was.
        switch (user.getGender()) {
            case 0:
                genderText.setText(R.string.user_detail_gender_null);
                break;
            case 1:
                genderText.setText(R.string.user_detail_gender_male);
                break;
            case 2:
                genderText.setText(R.string.user_detail_gender_female);
                break;
        }
    }

    /**
     * Builds the header only while headerViews is empty; any later call does nothing. It removes
     * old children from the dot container, inflates the two pages, gives the pager a 16:9 ratio,
     * adds one dot per page, highlights dot 0, then attaches the adapter and page listener.
     */
    private void bindBannerView(BannerHolder holder) {
        // Header pages are built only once
        if (headerViews.size() == 0) {
            holder.container.removeAllViews();
            inflateHeaders(holder.pager);
            AspectRatioHelper.applyAspectRatio(holder.pager, 16, 9);
            // headerViews now holds two pages, so two dots are created.
            dotIndicators = new ImageView[headerViews.size()];
            for (int i = 0; i < headerViews.size(); i++) {
                ImageView dot = new ImageView(this);
                dot.setImageResource(R.drawable.full_banner_indicator);
                dotIndicators[i] = dot;
                holder.container.addView(dot);
            }
            selectDot(0);
            holder.pager.setAdapter(new BannerPagerAdapter(this));
            holder.pager.setOnPageChangeListener(this);
            // The divider gets a PopupAnchorClickListener that is given the divider itself.
            holder.divider.setOnClickListener(new PopupAnchorClickListener(this, holder.divider));
        }
    }

    /**
     * For example, with position 1 dot 1 gets full_page_indicator_bg and dot 0 gets
     * full_banner_indicator. It needs dotIndicators, which bindBannerView creates before it
     * registers the page listener.
     */
    private void selectDot(int position) {
        for (int i = 0; i < dotIndicators.length; i++) {
            if (i == position) {
                dotIndicators[i].setBackgroundResource(R.drawable.full_page_indicator_bg);
            } else {
                dotIndicators[i].setBackgroundResource(R.drawable.full_banner_indicator);
            }
        }
    }

    /**
     * The three bindFeedHeader overloads fill the same avatar, name and relative time, then each
     * hands off to a different body binder. This overload for PostFeedHolder continues in
     * bindVideoFeed.
     */
    private void bindFeedHeader(PostFeedHolder holder, Feed feed) {
        ImageLoader.with(this).load(feed.getUser().getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(this)})
                .placeholder(R.drawable.ic_default_avatar)
                .into(holder.avatar);
        holder.nameView.setText(feed.getUser().getDisplayName());
        holder.timeView.setText(DateFormatter.getTimeAgo(this, feed.getCreatedAt()));
        bindVideoFeed(holder, feed);
    }

    /**
     * The VideoFeedHolder overload continues in bindLiveFeed.
     */
    private void bindFeedHeader(VideoFeedHolder holder, Feed feed) {
        ImageLoader.with(this).load(feed.getUser().getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(this)})
                .placeholder(R.drawable.ic_default_avatar)
                .into(holder.avatar);
        holder.nameView.setText(feed.getUser().getDisplayName());
        holder.timeView.setText(DateFormatter.getTimeAgo(this, feed.getCreatedAt()));
        bindLiveFeed(holder, feed);
    }

    /**
     * The LiveFeedHolder overload continues in bindEventFeed.
     */
    private void bindFeedHeader(LiveFeedHolder holder, Feed feed) {
        ImageLoader.with(this).load(feed.getUser().getAvatar())
                .transform(new ImageTransformation[]{new AvatarTransform(this)})
                .placeholder(R.drawable.ic_default_avatar)
                .into(holder.avatar);
        holder.nameView.setText(feed.getUser().getDisplayName());
        holder.timeView.setText(DateFormatter.getTimeAgo(this, feed.getCreatedAt()));
        bindEventFeed(holder, feed);
    }

    /**
     * Binds a feed whose target is a Video into a PostFeedHolder. The Gson round trip turns
     * getTargetObj into a Video so it can be cast.
     */
    private void bindVideoFeed(PostFeedHolder holder, final Feed feed) {
        holder.coverView.setAspectRatio(16, 9);
        // Re-parse the feed with a typed token to get the target object
        String feedJson = this.getGson().toJson(feed, Feed.class);
        final Feed f = this.getGson().fromJson(feedJson, new VideoFeedTypeToken(this).getType());
        final Video video = (Video) f.getTargetObj();
        // The video's id comes from the feed's reference id. The like toggle and
        // VideoClickListener22 receive this same object.
        video.setVideoId(feed.getReferenceId());
        holder.likeView.setVisibility(View.VISIBLE);
        holder.shareView.setVisibility(View.GONE);
        holder.badgeView.setVisibility(View.VISIBLE);
        holder.titleView.setText(R.string.view_detail);
        holder.countView.setText(getString(R.string.feed_video_name, video.getTitle()));
        // The divider shows the like count, and its selected state mirrors hasLiked.
        holder.divider.setText(getString(R.string.feed_like_count, video.getLikeCount()));
        if (video.getHasLiked()) {
            holder.divider.setSelected(true);
        } else {
            holder.divider.setSelected(false);
        }
        ImageLoader.with(this).load(video.getCover())
                .into(holder.coverView);
        // The more view gets FeedActionClickListener with action 1 and the video. The cover and
        // divider both open through VideoClickListener22.
        holder.moreView.setOnClickListener(new FeedActionClickListener(this, 1, video, null));
        holder.menuView.setOnClickListener(new VideoClickListener2(this, video, holder));
        holder.coverView.setOnClickListener(new VideoClickListener22(video));
        holder.divider.setOnClickListener(new VideoClickListener22(video));
    }

    /**
     * Binds an event video into a LiveFeedHolder. It parses through VideoFeedListTypeToken so the
     * target can be cast to Video.
     */
    private void bindEventFeed(LiveFeedHolder holder, final Feed feed) {
        holder.coverView.setAspectRatio(16, 9);
        String feedJson = this.getGson().toJson(feed, Feed.class);
        final Feed f = this.getGson().fromJson(feedJson, new VideoFeedListTypeToken(this).getType());
        final Video video = (Video) f.getTargetObj();
        video.setVideoId(feed.getReferenceId());

        holder.likeView.setVisibility(View.GONE);
        holder.shareView.setVisibility(View.VISIBLE);
        holder.badgeView.setVisibility(View.VISIBLE);
        // Needs getEvent to be non-null, or the title line throws.
        holder.titleView.setText(getString(R.string.live_event_display_name, video.getEvent().getDisplayName()));
        holder.countView.setText(getString(R.string.feed_video_name, video.getTitle()));
        // On the user's own profile the divider shows and the more view hides. For others it is
        // the reverse. The tag view is hidden either way.
        if (getCurrentUser() != null && getCurrentUser().getId() == userId) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.moreView.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.VISIBLE);
            holder.tagView.setVisibility(View.GONE);
        }
        ImageLoader.with(this).load(video.getCover())
                .into(holder.coverView);

        // The footer gets FeedActionClickListener with action 14. The cover and menu both use
        // VideoClickListener3 with the video id as a string.
        holder.footerView.setOnClickListener(new FeedActionClickListener(this, 14, video, null));
        holder.divider.setOnClickListener(new FeedClickListener(this, feed));
        holder.coverView.setOnClickListener(new VideoClickListener3(String.valueOf(video.getVideoId())));
        holder.menuView.setOnClickListener(new VideoClickListener3(String.valueOf(video.getVideoId())));
    }

    /**
     * Binds a feed whose target is a Live into a VideoFeedHolder. The live's id is taken from the
     * feed's reference id.
     */
    private void bindLiveFeed(VideoFeedHolder holder, final Feed feed) {
        String feedJson = this.getGson().toJson(feed, Feed.class);
        final Feed f = this.getGson().fromJson(feedJson, new LiveFeedTypeToken(this).getType());
        final Live live = (Live) f.getTargetObj();
        live.setId(feed.getReferenceId());
        holder.likeView.setVisibility(View.GONE);
        holder.shareView.setVisibility(View.VISIBLE);
        holder.badgeView.setVisibility(View.VISIBLE);
        // The cover listener is cleared first, so a holder rebound from an on-air live does not
        // keep its LiveOpenListener when the status is 0.
        holder.coverView.setOnClickListener(null);
        // Status 0 shows the remaining time until getStartTs as the title and keeps share visible.
        // Any other status shows the on-air label, hides share and makes the cover open the live.
        if (live.getStatus() == 0) {
            holder.titleView.setText(DateFormatter.getRemainingTimeOrExpired(holder.timeView.getContext(), live.getStartTs()));
            holder.shareView.setVisibility(View.VISIBLE);
            String cover;
            // Uses the first non-empty cover in this order: 16x9, 1x1, 4x5, then getCover at 16:9.
            // For example, an empty 16x9 with a non-empty 1x1 gives a 1:1 cover. It needs
            // getCoverImages to be non-null.
            if (!TextUtils.isEmpty(live.getCoverImages().getType16x9())) {
                holder.coverView.setAspectRatio(16, 9);
                cover = live.getCoverImages().getType16x9();
            } else if (!TextUtils.isEmpty(live.getCoverImages().getType1x1())) {
                holder.coverView.setAspectRatio(1, 1);
                cover = live.getCoverImages().getType1x1();
            } else if (!TextUtils.isEmpty(live.getCoverImages().getType4x5())) {
                holder.coverView.setAspectRatio(4, 5);
                cover = live.getCoverImages().getType4x5();
            } else {
                holder.coverView.setAspectRatio(16, 9);
                cover = live.getCover();
            }
            ImageLoader.with(this).load(cover)
                    .into(holder.coverView);
        } else {
            holder.titleView.setText(R.string.live_state_on_air);
            holder.shareView.setVisibility(View.GONE);
            holder.coverView.setOnClickListener(new LiveOpenListener(live));
            // While on air, subType 0 is shown at 16:9 and any other subType is shown square.
            if (live.getSubType() == 0) {
                holder.coverView.setAspectRatio(16, 9);
            } else {
                holder.coverView.setAspectRatio(1, 1);
            }
            ImageLoader.with(this).load(live.getCover())
                    .into(holder.coverView);
        }
        holder.countView.setText(getString(R.string.feed_video_name, live.getTitle()));
        // On the user's own profile the divider shows and the subscribe tag hides. For others only
        // the tag shows. The more view is hidden in both cases.
        if (getCurrentUser() != null && getCurrentUser().getId() == userId) {
            holder.divider.setVisibility(View.VISIBLE);
            holder.moreView.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.GONE);
            holder.moreView.setVisibility(View.GONE);
            holder.tagView.setVisibility(View.VISIBLE);
        }
        // The tag text and selected state follow hasSubscribed, which toggleLiveSubscribe reads to
        // pick its endpoint.
        if (live.getHasSubscribed()) {
            holder.tagView.setSelected(true);
            holder.tagView.setText(R.string.live_subscribed);
        } else {
            holder.tagView.setSelected(false);
            holder.tagView.setText(R.string.live_subscribe);
        }
        holder.menuView.setOnClickListener(new FeedActionClickListener(this, 5, null, live));
        holder.divider.setOnClickListener(new FeedClickListener(this, feed));
        holder.footerView.setOnClickListener(new LiveClickListener(this, live, holder));
    }

    /**
     * Only page selection is used, to move the dot highlight. Scroll progress and state callbacks
     * do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Sets the filter for the next feed request. Type 0 formats post_type_all with 1, 5, 9 and 14,
     * type 1 formats post_type_live with 5 and 9, type 2 gives "14" and type 3 gives "1". Any
     * other value leaves activityType unchanged.
     */
    private void applyFeedType(int type) {
        switch (type) {
            case 0:
                activityType = getString(R.string.post_type_all,
                        1,
                        5,
                        9,
                        14);
                break;
            case 1:
                activityType = getString(R.string.post_type_live, 5, 9);
                break;
            case 2:
                activityType = String.valueOf(14);
                break;
            case 3:
                activityType = String.valueOf(1);
                break;
            default:
                break;
        }
    }

    /**
     * Sets all four tabs to selected, then clears only the given one. The chosen tab ends up as
     * the only unselected view.
     */
    private void selectTabView(TextView tab) {
        tabAll.setSelected(true);
        tabPosts.setSelected(true);
        tabVideos.setSelected(true);
        tabLives.setSelected(true);
        tab.setSelected(false);
    }

    /**
     * A pull-to-refresh reloads the profile and restarts the feed at page 0.
     */
    @Override
    public void onRefresh() {
        loadProfile();
        loadFeeds(false);
    }

    /**
     * Passes the loaded user and a list type: onClick sends 11 for the following count and 22 for
     * the follower count.
     */
    private void openFollowList(int type) {
        Intent intent = new Intent(this, FollowListActivity.class);
        intent.putExtra("follow_type", type);
        intent.putExtra("user_info", user);
        startActivity(intent);
    }

    /**
     * With no logged-in user it only opens the login dialog and sends nothing. Otherwise it
     * records the tracking event and posts to unfollow when hasFollowed is true and to follow when
     * it is false. FollowCallback2 receives the same flag.
     */
    private void toggleFollow(boolean hasFollowed) {
        if (this.getCurrentUser() == null) {
            openLoginDialog();
        } else {
            if (hasFollowed) {
                getPushHelper().trackUnfollowUser();
            } else {
                getPushHelper().trackFollowUser();
            }
            String url;
            FormBody body = new ParamsBuilder()
                    .add("user_id", String.valueOf(userId))
                    .build();
            if (hasFollowed) {
                url = ApiUrl.buildApiUrl(this, "/v1/user/unfollow");
            } else {
                url = ApiUrl.buildApiUrl(this, "/v1/user/follow");
            }
            HttpRequest request = new HttpClientBuilder(this)
                    .newRequest()
                    .url(url)
                    .post(body)
                    .build();
            getHttpClient().newCall(request).enqueue(new FollowCallback2(this, this, hasFollowed));
        }
    }

    private void openProfileEdit() {
        // onActivityResult does not check this request code; any RESULT_OK result reloads the
        // profile.
        startActivityForResult(new Intent(this, UserProfileEditActivity.class), 2212);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            loadProfile();
        }
    }

    /**
     * Handles only the views registered with this activity as listener. The follow case needs user
     * to be set, because it reads getHasFollowed.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.action_back:
                finish();
                break;
            case R.id.txt_follow:
                toggleFollow(user.getHasFollowed());
                break;
            case R.id.user_following_count:
                openFollowList(11);
                break;
            case R.id.user_follower_count:
                openFollowList(22);
                break;
            case R.id.profile_edit:
                openProfileEdit();
                break;
            default:
                break;
        }
    }

    /**
     * With no logged-in user it opens the login dialog. Otherwise it picks the unlike or like
     * endpoint from hasLiked, and FeedLikeCallback receives the video and the holder to update.
     */
    private void toggleVideoLike(Video video, PostFeedHolder holder) {
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            if (video.getHasLiked()) {
                getPushHelper().trackUnlikeVideo();
            } else {
                getPushHelper().trackLikeVideo();
            }
            FormBody body = new ParamsBuilder()
                    .add("video_id", String.valueOf(video.getVideoId()))
                    .build();
            String url;
            if (video.getHasLiked()) {
                url = ApiUrl.buildApiUrl(this, "/v1/video/unlike");
            } else {
                url = ApiUrl.buildApiUrl(this, "/v1/video/like");
            }
            HttpRequest request = new HttpClientBuilder(this)
                    .newRequest()
                    .url(url)
                    .post(body)
                    .build();
            getHttpClient().newCall(request).enqueue(new FeedLikeCallback(this, this, video, holder));
        }
    }

    /**
     * Posts the feed id to feed_delete. FeedDeleteCallback gets the feed object itself.
     */
    private void deleteFeed(Feed feed) {
        FormBody body = new ParamsBuilder()
                .add("feed_id", String.valueOf(feed.getId()))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/user/feed_delete");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();
        getHttpClient().newCall(request).enqueue(new FeedDeleteCallback(this, this, feed));
    }

    /**
     * With no logged-in user it opens the login dialog. Otherwise it picks unsubscribe or
     * subscribe from hasSubscribed. Unlike the follow and like toggles, it records no tracking
     * event.
     */
    private void toggleLiveSubscribe(Live live, VideoFeedHolder holder) {
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            FormBody body = new ParamsBuilder()
                    .add("live_id", String.valueOf(live.getId()))
                    .build();
            String url;
            if (live.getHasSubscribed()) {
                url = ApiUrl.buildApiUrl(this, "/v1/live2/unsubscribe");
            } else {
                url = ApiUrl.buildApiUrl(this, "/v1/live2/subscribe");
            }
            HttpRequest request = new HttpClientBuilder(this)
                    .newRequest()
                    .url(url)
                    .post(body)
                    .build();
            getHttpClient().newCall(request).enqueue(new FeedSubscribeCallback(this, this, live, holder));
        }
    }

    /**
     * Shares the video's canonical URL with its title and small screenshot. When the checked
     * package is installed, the text carries only the title; otherwise it also carries the URL.
     */
    private void shareVideo(Video video) {
        getPushHelper().trackShareVideo();
        getPushHelper().trackOpenSharePage();
        OnekeyShare share = new OnekeyShare();
        share.disableSSOWhenAuthorize();
        share.setTitle(video.getTitle());
        share.setTitleUrl(video.getCanonicalUrl());
        share.setUrl(video.getCanonicalUrl());
        if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
            share.setText(getString(R.string.share_video_content_weibo, video.getTitle()));
        } else {
            share.setText(getString(R.string.share_video_content, video.getTitle(), video.getCanonicalUrl()));
        }
        share.setImageUrl(video.getSmallScreenshot());
        share.show(this);
    }

    /**
     * The title is built from the video user's name and the event's name, so getUser and getEvent
     * must be non-null.
     */
    private void shareVideoEvent(Video video) {
        getPushHelper().trackShareVideo();
        getPushHelper().trackOpenSharePage();
        OnekeyShare share = new OnekeyShare();
        share.disableSSOWhenAuthorize();
        share.setTitle(getString(R.string.share_event_title, video.getUser().getDisplayName(), video.getEvent().getDisplayName()));
        share.setTitleUrl(video.getCanonicalUrl());
        share.setUrl(video.getCanonicalUrl());
        if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
            share.setText(getString(R.string.share_event_content_weibo));
        } else {
            share.setText(getString(R.string.share_event_content, video.getCanonicalUrl()));
        }
        share.setImageUrl(video.getSmallScreenshot());
        share.show(this);
    }

    /**
     * The live user's name goes into the title and the live cover is used as the image. The text
     * includes the URL only when the checked package is not installed.
     */
    private void shareLive(Live live) {
        getPushHelper().trackShareLive();
        getPushHelper().trackOpenSharePage();
        OnekeyShare share = new OnekeyShare();
        share.disableSSOWhenAuthorize();
        share.setTitle(getString(R.string.live_share_title, live.getUser().getDisplayName()));
        if (AppInstallChecker.getInstance(this).isPackageInstalled("com.sina.weibo")) {
            share.setText(getString(R.string.live_share_content_weibo));
        } else {
            share.setText(getString(R.string.live_share_content, live.getCanonicalUrl()));
        }
        share.setTitleUrl(live.getCanonicalUrl());
        share.setUrl(live.getCanonicalUrl());
        share.setImageUrl(live.getCover());
        share.show(this);
    }

    /**
     * These public static methods give classes holding this activity read and write access to its
     * private fields and methods. Most are a single field read, write or forward.
     */
    public static PopupWindow getMorePopup(UserFeedActivity activity) {
        return activity.morePopup;
    }

    public static Live getLiveInfo(UserFeedActivity activity) {
        return activity.liveInfo;
    }

    public static boolean isFeedsLoaded(UserFeedActivity activity) {
        return activity.feedsLoaded;
    }

    /**
     * Returns the activity's own list, not a copy.
     */
    public static ArrayList<Feed> getFeeds(UserFeedActivity activity) {
        return activity.feeds;
    }

    public static boolean isHeaderLoading(UserFeedActivity activity) {
        return activity.headerLoading;
    }

    public static boolean isLoadMore(UserFeedActivity activity) {
        return activity.loadMore;
    }

    public static boolean isAllowRefresh(UserFeedActivity activity) {
        return activity.allowRefresh;
    }

    public static void setLiveInfo(UserFeedActivity activity, Live value) {
        activity.liveInfo = value;
    }

    public static boolean isLiveShare(UserFeedActivity activity) {
        return activity.liveShare;
    }

    public static VerticalSwipeRefreshLayout getRefreshLayout(UserFeedActivity activity) {
        return activity.refreshLayout;
    }

    public static FeedLayoutManager getLayoutManager(UserFeedActivity activity) {
        return activity.layoutManager;
    }

    public static int getCurrentPage(UserFeedActivity activity) {
        return activity.currentPage;
    }

    public static int getPageNo(UserFeedActivity activity) {
        return activity.pageNo;
    }

    public static void setHeaderLoading(UserFeedActivity activity, boolean value) {
        activity.headerLoading = value;
    }

    public static void setLoadMore(UserFeedActivity activity, boolean value) {
        activity.loadMore = value;
    }

    public static FeedAdapter getFeedAdapter(UserFeedActivity activity) {
        return activity.feedAdapter;
    }

    /**
     * Returns the same instance that loadFeeds posts.
     */
    public static Runnable getLoadRunnable(UserFeedActivity activity) {
        return activity.loadRunnable;
    }

    public static ArrayList<View> getHeaderViews(UserFeedActivity activity) {
        return activity.headerViews;
    }

    public static void setUser(UserFeedActivity activity, User value) {
        activity.user = value;
    }

    /**
     * Changes only activityType. A new request is needed for the filter to take effect.
     */
    public static void setTab(UserFeedActivity activity, int type) {
        activity.applyFeedType(type);
    }

    public static void selectTab(UserFeedActivity activity, TextView tab) {
        activity.selectTabView(tab);
    }

    public static void bindBanner(UserFeedActivity activity, BannerHolder holder) {
        activity.bindBannerView(holder);
    }

    public static void bindProfile(UserFeedActivity activity) {
        activity.bindProfileView();
    }

    /**
     * Despite its name, this starts a feed request; append chooses between the next page and page
     * 0, as computed in updatePageNo.
     */
    public static void setLoadMoreFlag(UserFeedActivity activity, boolean append) {
        activity.loadFeeds(append);
    }

    /**
     * Forwards its flag to bindHeaderState. true clears the title bar and false shows the user's
     * name.
     */
    public static void setFollowing(UserFeedActivity activity, boolean atTop) {
        activity.bindHeaderState(atTop);
    }

    /**
     * Forwarding of the three wrappers: a PostFeedHolder ends in bindVideoFeed, a VideoFeedHolder
     * in bindLiveFeed and a LiveFeedHolder in bindEventFeed.
     */
    public static void bindPostFeed(UserFeedActivity activity, PostFeedHolder holder, Feed feed) {
        activity.bindFeedHeader(holder, feed);
    }

    public static void bindVideoFeed(UserFeedActivity activity, VideoFeedHolder holder, Feed feed) {
        activity.bindFeedHeader(holder, feed);
    }

    public static void bindLiveFeed(UserFeedActivity activity, LiveFeedHolder holder, Feed feed) {
        activity.bindFeedHeader(holder, feed);
    }

    public static void openLivePlayer(UserFeedActivity activity) {
        activity.openLivePlayer();
    }

    public static void toggleLiveSubscribe(UserFeedActivity activity, Live live, VideoFeedHolder holder) {
        activity.toggleLiveSubscribe(live, holder);
    }

    public static void toggleVideoLike(UserFeedActivity activity, Video video, PostFeedHolder holder) {
        activity.toggleVideoLike(video, holder);
    }

    public static void shareVideo(UserFeedActivity activity, Video video) {
        activity.shareVideo(video);
    }

    public static void shareVideoEvent(UserFeedActivity activity, Video video) {
        activity.shareVideoEvent(video);
    }

    public static void shareLive(UserFeedActivity activity, Live live) {
        activity.shareLive(live);
    }

    public static void deleteFeed(UserFeedActivity activity, Feed feed) {
        activity.deleteFeed(feed);
    }

    public static void loadLive(UserFeedActivity activity) {
        activity.loadLive();
    }

    public static User getUser(UserFeedActivity activity) {
        return activity.user;
    }

    /**
     * updatePageNo adds one to this value when it builds an append request.
     */
    public static void setCurrentPage(UserFeedActivity activity, int value) {
        activity.currentPage = value;
    }
}
