/*
 * Shows a paged leaderboard of users. A header holds three fixed slots for the top entries, a
 * footer shows an info line, and the list asks the celebrity endpoint for 20 users per page for
 * the list type in "extra_celebrity". onCreate must create the adapter before adding the header
 * and footer; it also gathers the slot views into four parallel lists indexed 0 to 2, which
 * showCelebrities fills. The top avatar view shows the current user's avatar and opens sharing
 * when signed in, or a login dialog otherwise. Paging state, showCelebrities and toggleFollow are
 * reached from outside through the static helpers at the end.
 */
package me.cylavio.android.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.CelebrityListAdapter;
import me.cylavio.android.CelebrityListCallback;
import me.cylavio.android.CelebrityListRefresher;
import me.cylavio.android.CelebrityListScrollListener;
import me.cylavio.android.FeedLayoutManager;
import me.cylavio.android.FollowCallback;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ImageLoader;
import me.cylavio.android.ImageTransformation;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.ShareHelper;
import me.cylavio.android.UserClickListener2;
import me.cylavio.android.model.User;

/**
 * 排行榜页面
 */
public class CelebrityListActivity extends BaseActivity implements OnRefreshListener {

  private SwipeRefreshLayout refreshLayout;
  private RecyclerView listView;
  private CelebrityListAdapter adapter;
  private FeedLayoutManager layoutManager;
  private ImageView celebrityAvatar1;
  private TextView celebrityName1;
  private ImageView rankBadge1;
  private TextView celebrityAction1;
  private ImageView celebrityAvatar2;
  private TextView celebrityName2;
  private ImageView rankBadge2;
  private TextView celebrityAction2;
  private ImageView celebrityAvatar3;
  private TextView celebrityName3;
  private ImageView rankBadge3;
  private TextView celebrityAction3;
  /**
   * Parallel lists: index i in each belongs to header slot i+1, so avatarViews.get(0) and
   * nameViews.get(0) describe the same entry.
   */
  private ArrayList<ImageView> avatarViews = new ArrayList<>();
  private ArrayList<ImageView> badgeViews = new ArrayList<>();
  private ArrayList<TextView> nameViews = new ArrayList<>();
  private ArrayList<TextView> actionViews = new ArrayList<>();
  /**
   * Stays -1 until setCurrentPage runs; it is read only when hasMore and loadMore are both true.
   */
  private int currentPage = -1;
  private int requestPage = -1;
  private boolean hasMore = false;
  /**
   * Stays 0 unless setTargetId is called; it is passed to ShareHelper.
   */
  private long targetId;
  private String listType;
  private final Runnable loadingRunnable = new CelebrityListRefresher(this);
  private TextView footerText;
  private TextView titleView;
  private View backButton;
  /**
   * This is the avatar_view; its click opens sharing or login, as handled in onClick.
   */
  private ImageView followButton;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_celebrity_list);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    refreshLayout.setOnRefreshListener(this);
    listView = (RecyclerView) findViewById(R.id.list_view);
    layoutManager = new FeedLayoutManager(this);
    listView.setLayoutManager(layoutManager);
    listView.setHasFixedSize(true);
    backButton = findViewById(R.id.oauth_back_view);
    titleView = (TextView) findViewById(R.id.tag_title_view);
    followButton = ((ImageView) findViewById(R.id.avatar_view));

    backButton.setOnClickListener(this);
    followButton.setOnClickListener(this);
    // Loads the avatar only for a signed-in user; otherwise the view keeps what the layout gives
    // it.
    loadHeaderAvatar();
    setupScrollListener();

    Intent intent = getIntent();
    listType = intent.getStringExtra("extra_celebrity");
    titleView.setText(intent.getStringExtra("extra_title"));
    // Must come before addTopThreeHeader and addFooter, which call setHeader and setFooter on it.
    adapter = new CelebrityListAdapter(this, null);
    listView.setAdapter(adapter);
    // Call only once: collectViewLists appends, so a second call would add a second set of slot
    // views after the first.
    addTopThreeHeader();
    addFooter();
    // The first load asks for page 0 because loadMore is false.
    loadCelebrities(false);
  }

  private void loadHeaderAvatar() {
    if (getCurrentUser() != null) {
      ImageLoader.with(this)
          .load(getCurrentUser().getAvatar())
          .transform(new ImageTransformation[] { new AvatarTransform(this) })
          .placeholder(R.drawable.default_photo_circle)
          .into(followButton);
    }
    followButton.setOnClickListener(this);
  }

  private void addTopThreeHeader() {
    // Inflated against listView with attachToRoot false, so the list's layout params apply while
    // the adapter decides where the view goes.
    View v = LayoutInflater.from(this).inflate(R.layout.layout_celebrity_list_header, listView, false);
    celebrityAvatar1 = (ImageView) v.findViewById(R.id.celebrity_avatar_1);
    celebrityName1 = (TextView) v.findViewById(R.id.celebrity_name_1);
    rankBadge1 = (ImageView) v.findViewById(R.id.celebrity_badge_1);
    celebrityAction1 = (TextView) v.findViewById(R.id.celebrity_action_1);
    celebrityAvatar2 = (ImageView) v.findViewById(R.id.celebrity_avatar_2);
    celebrityName2 = (TextView) v.findViewById(R.id.celebrity_name_2);
    rankBadge2 = (ImageView) v.findViewById(R.id.celebrity_badge_2);
    celebrityAction2 = (TextView) v.findViewById(R.id.celebrity_action_2);
    celebrityAvatar3 = (ImageView) v.findViewById(R.id.celebrity_avatar_3);
    celebrityName3 = (TextView) v.findViewById(R.id.celebrity_name_3);
    rankBadge3 = (ImageView) v.findViewById(R.id.celebrity_badge_3);
    celebrityAction3 = (TextView) v.findViewById(R.id.celebrity_action_3);
    collectViewLists();
    adapter.setHeader(v);
  }

  private void addFooter() {
    View v = LayoutInflater.from(this).inflate(R.layout.layout_celebrity_list_footer, listView, false);
    footerText = (TextView) v.findViewById(R.id.inspire_info_view);
    // The footer text is fixed and never updated by this class.
    footerText.setText(R.string.hint_leaderboard_info);
    adapter.setFooter(v);
  }

  private void collectViewLists() {
    avatarViews.add(celebrityAvatar1);
    avatarViews.add(celebrityAvatar2);
    avatarViews.add(celebrityAvatar3);

    badgeViews.add(rankBadge1);
    badgeViews.add(rankBadge2);
    badgeViews.add(rankBadge3);

    nameViews.add(celebrityName1);
    nameViews.add(celebrityName2);
    nameViews.add(celebrityName3);

    actionViews.add(celebrityAction1);
    actionViews.add(celebrityAction2);
    actionViews.add(celebrityAction3);
  }

  private void loadCelebrities(boolean loadMore) {
    refreshLayout.postDelayed(loadingRunnable, 250);
    computeRequestPage(loadMore);
    FormBody params = new ParamsBuilder().add("list_type", listType)
        .add("page_no", String.valueOf(requestPage))
        .add("page_limit", String.valueOf(20))
        .build();
    String url = ApiUrl.buildApiUrl(this, "/v1/user/celebrity");

    HttpRequest request = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
    getHttpClient().newCall(request).enqueue(new CelebrityListCallback(this, this, loadMore));
  }

  private void showCelebrities(ArrayList<User> users) {
    // Fills at most three slots. With 5 users, slots 0–2 get users 0–2. With 2 users, only slots 0
    // and 1 change and slot 2 keeps its earlier content.
    for (int i = 0; i < Math.min(avatarViews.size(), users.size()); i++) {
      User current = users.get(i);
      ImageLoader.with(this)
          .load(current.getAvatar())
          .placeholder(R.drawable.default_photo_circle)
          .transform(new ImageTransformation[] { new AvatarTransform(this) })
          .into(avatarViews.get(i));
      nameViews.get(i).setText(current.getDisplayName());
      // 0 means no badge; since the loop never goes past index 2, each pass sets one of the three
      // badges.
      int badge = 0;
      if (i == 0) {
        badge = R.drawable.default_rank_badge_first;
      } else if (i == 1) {
        badge = R.drawable.default_rank_badge_second;
      } else if (i == 2) {
        badge = R.drawable.default_rank_badge_third;
      }

      if (badge != 0) badgeViews.get(i).setImageResource(badge);
      // Each load replaces the slot's click listener with one bound to the current user.
      avatarViews.get(i).setOnClickListener(new UserClickListener2(current));
    }
  }

  /**
   * compute request page currently.
   */
  private void computeRequestPage(boolean loadMore) {
    // Example: currentPage 1 with hasMore true on a load-more gives page 2; a refresh, or hasMore
    // false, gives page 0.
    if (hasMore && loadMore) {
      requestPage = currentPage + 1;
    } else {
      requestPage = 0;
    }
  }

  private void setupScrollListener() {
    listView.setOnScrollListener(new CelebrityListScrollListener(this));
  }

  @Override public void onRefresh() {
    loadCelebrities(false);
  }

  private void shareCelebrities() {
    // The dialog is built with 111, the current user and targetId, and shown with no fragment tag.
    ShareHelper.newInstance(111, getCurrentUser(), targetId).show(getSupportFragmentManager(), null);
  }

  @Override public void onClick(View v) {
    super.onClick(v);
    switch (v.getId()) {
      case R.id.oauth_back_view:
        finish();
        break;

      case R.id.avatar_view:
        // Signed-in users get the share dialog; everyone else gets BaseActivity's login dialog.
        if (getCurrentUser() != null) shareCelebrities();
        else openLoginDialog();
        break;
    }
  }

  /**
   * toggle follow.
   *
   * @param user must not be null.
   */
  private void toggleFollow(User user) {
    // A signed-out user is sent to LoginActivity and no request is made.
    if (getCurrentUser() == null) {
      Intent intent = new Intent(this, LoginActivity.class);
      startActivity(intent);
      return;
    }
    // Both the tracking event and the endpoint follow the state before the request: an
    // already-followed user produces unfollow tracking and the unfollow URL.
    if (user.getHasFollowed()) {
      getPushHelper().trackUnfollowUser();
    } else {
      getPushHelper().trackFollowUser();
    }
    FormBody params =
        new ParamsBuilder().add("user_id", String.valueOf(user.getId())).build();
    String url = user.getHasFollowed() ?
        ApiUrl.buildApiUrl(this, "/v1/user/unfollow") : ApiUrl.buildApiUrl(this, "/v1/user/follow");
    HttpRequest request = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
    // The same User object goes to FollowCallback; its followed flag is not changed here.
    getHttpClient().newCall(request).enqueue(new FollowCallback(this, this, user));
  }

  @Override public void onResume() {
    super.onResume();

    // The page name matches the onPageEnd call in onPause, so the two mark the start and end of
    // one visit.
    AnalyticsTracker.onPageStart("Leaderboard_Page");
    AnalyticsTracker.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();

    AnalyticsTracker.onPageEnd("Leaderboard_Page");
    AnalyticsTracker.onPause(this);
  }

    /**
     * Static helpers give code outside the class the adapter, views, runnable and paging fields,
     * set targetId, and run showCelebrities, toggleFollow and loadCelebrities.
     */
    public static CelebrityListAdapter getAdapter(CelebrityListActivity activity) {
        return activity.adapter;
    }

    public static int getCurrentPage(CelebrityListActivity activity) {
        return activity.currentPage;
    }

    public static SwipeRefreshLayout getRefreshLayout(CelebrityListActivity activity) {
        return activity.refreshLayout;
    }

    public static String getListType(CelebrityListActivity activity) {
        return activity.listType;
    }

    public static void setTargetId(CelebrityListActivity activity, long value) {
        activity.targetId = value;
    }

    public static void setHasMore(CelebrityListActivity activity, boolean value) {
        activity.hasMore = value;
    }

    public static Runnable getLoadingRunnable(CelebrityListActivity activity) {
        return activity.loadingRunnable;
    }

    public static FeedLayoutManager getLayoutManager(CelebrityListActivity activity) {
        return activity.layoutManager;
    }

    public static boolean isHasMore(CelebrityListActivity activity) {
        return activity.hasMore;
    }

    public static int requestPage(CelebrityListActivity activity) {
        return activity.requestPage;
    }

    public static void showCelebritiesOf(CelebrityListActivity activity, ArrayList<User> users) {
        activity.showCelebrities(users);
    }

    public static void toggleFollowOf(CelebrityListActivity activity, User user) {
        activity.toggleFollow(user);
    }

    public static void loadCelebritiesOf(CelebrityListActivity activity, boolean loadMore) {
        activity.loadCelebrities(loadMore);
    }

    public static void setCurrentPage(CelebrityListActivity activity, int value) {
        activity.currentPage = value;
    }
}
