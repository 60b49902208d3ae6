/*
 * Shows a playlist as a cover header, with a description and a pager of actor cards with dot
 * indicators, followed by a paged list of its videos with pull-to-refresh. The playlist comes from
 * the launching Intent, either as a parcel or as an id fetched from the API. bindPlaylist then
 * fills the cover and requests the first video page. Network callbacks and the scroll listener
 * reach back through the static accessors to update currentPage, hasMore, the adapter and the
 * refresh spinner. loadVideos works out the next page number from that state.
 */
package me.cylavio.android.app;

import me.cylavio.android.RefreshStopRunnable;
import me.cylavio.android.PageScrollListener;
import me.cylavio.android.ContentAdapter;
import me.cylavio.android.UserClickListener2;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.ApiRequestBuilder;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.ImageTransformation;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.PlaylistViewCallback;
import me.cylavio.android.PlaylistViewVideosCallback;
import me.cylavio.android.ActorPagerAdapter;
import me.cylavio.android.AvatarTransform;
import me.cylavio.android.model.Actor;
import me.cylavio.android.model.Playlist;
import me.cylavio.android.FeedLayoutManager;
import me.cylavio.android.ImageLoader;

public class PlaylistViewActivity extends BaseActivity
    implements ViewPager.OnPageChangeListener, SwipeRefreshLayout.OnRefreshListener {
  private SwipeRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private ContentAdapter contentAdapter;
  private FeedLayoutManager layoutManager;

  private View backButton;
  private TextView titleText;

  private TextView headerText;

  private ImageView coverView;
  private TextView coverTitleText;
  private TextView descriptionText;
  private ViewPager actorPager;
  private ViewGroup indicatorContainer;
  private ImageView[] indicatorDots;
  private Playlist playlist;
  private long playlistId;

  /**
   * currentPage is the last page reported through setCurrentPage, and pageNo is the page being
   * requested; both are -1 before any load.
   */
  private int currentPage = -1;
  private int pageNo = -1;
  private boolean hasMore = false;

  /**
   * Card views for the actor pager, rebuilt by bindActors and exposed through getActorViews.
   */
  private final ArrayList<View> actorViews = new ArrayList<>();

  /**
   * A single instance posted by every loadVideos call; callbacks reach the same runnable through
   * getHideRefreshRunnable.
   */
  private final Runnable hideRefreshRunnable = new RefreshStopRunnable(this);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_playlist_view);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

    backButton = findViewById(R.id.back_button);
    titleText = (TextView) findViewById(R.id.name_text);

    backButton.setOnClickListener(this);

    refreshLayout.setOnRefreshListener(this);

    layoutManager = new FeedLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    contentAdapter = new ContentAdapter(this, null);
    recyclerView.setAdapter(contentAdapter);
    // Both headers must be installed before readIntent, because binding a playlist writes into
    // their views.
    setupScrollListener();
    addCoverHeader();
    addHeader();
    readIntent();
  }

  private void readIntent() {
    Intent intent = getIntent();
    playlist = intent.getParcelableExtra("playlist");
    // A parceled playlist takes priority and is bound at once; otherwise a non-zero id triggers a
    // fetch. If there is neither, nothing is loaded.
    playlistId = intent.getLongExtra("playlist_id", 0);
    if (playlist != null) {
      bindPlaylist(playlist);
    } else if (playlistId != 0) {
      fetchPlaylist();
    }
  }

  private void bindPlaylist(Playlist playlist) {
    this.playlist = playlist;
    // The id is taken from the playlist itself, so later page requests carry it even when the
    // screen started from a parcel.
    this.playlistId = this.playlist.getId();
    bindCover();
    loadVideos(false);

    titleText.setText(this.playlist.getDisplayName());
  }

  private void addHeader() {
    LayoutInflater inflater = LayoutInflater.from(this);
    View headerView = inflater.inflate(R.layout.header_content, recyclerView, false);
    headerText = (TextView) headerView.findViewById(R.id.latest_header_text);
    headerText.setText(R.string.header_playlist);
    contentAdapter.setSectionHeader(headerView);
  }

  private void addCoverHeader() {
    LayoutInflater inflater = LayoutInflater.from(this);
    View headerView = inflater.inflate(R.layout.header_playlist, recyclerView, false);
    coverView = (ImageView) headerView.findViewById(R.id.cover_view);
    coverTitleText = (TextView) headerView.findViewById(R.id.cover_title_text);
    descriptionText = (TextView) headerView.findViewById(R.id.description_text);
    actorPager = (ViewPager) headerView.findViewById(R.id.actor_pager);
    indicatorContainer = (ViewGroup) headerView.findViewById(R.id.indicator_container);

    contentAdapter.setPlaylistHeader(headerView);
  }

  private void bindCover() {
    ImageLoader.with(this).load(playlist.getCover()).fit().into(coverView);
    coverTitleText.setText(playlist.getDisplayName());
    descriptionText.setText(playlist.getDescription());

    bindActors();
  }

  private void bindActors() {
    // With no actors, the pager, dots and card views are left as they were, including any from an
    // earlier binding.
    if (playlist.getActors().size() == 0) return;

    actorViews.clear();
    // One dot is created per actor and rebuilt each time, so dot indices match pager positions in
    // highlightIndicator.
    indicatorDots = new ImageView[playlist.getActors().size()];
    indicatorContainer.removeAllViews();
    for (int i = 0; i < playlist.getActors().size(); i++) {
      Actor actor = playlist.getActors().get(i);

      View view = LayoutInflater.from(this).inflate(R.layout.item_actor, recyclerView, false);
      ImageView avatarView = (ImageView) view.findViewById(R.id.avatar_view);
      TextView usernameText = (TextView) view.findViewById(R.id.username_text);
      TextView roleNameText = (TextView) view.findViewById(R.id.role_name_text);
      TextView descriptionText = (TextView) view.findViewById(R.id.description_text);

      ImageLoader.with(this)
          .load(actor.getAvatar())
          .placeholder(R.drawable.default_avatar)
          .transform(new ImageTransformation[] {new AvatarTransform(this)})
          .into(avatarView);

      usernameText.setText(getString(R.string.video_username_format, actor.getUsername()));
      roleNameText.setText(actor.getRoleName());
      descriptionText.setText(actor.getDescription());

      // An actor id of -1 gets no click listener.
      if (actor.getId() != -1) {
        view.setOnClickListener(new UserClickListener2(actor.getId()));
      }

      actorViews.add(view);
      ImageView dotView = new ImageView(this);
      dotView.setImageResource(R.drawable.indicator_banner_non);
      indicatorDots[i] = dotView;
      indicatorContainer.addView(dotView);
    }
    // The first dot starts highlighted to match pager position 0.
    highlightIndicator(0);
    actorPager.setAdapter(new ActorPagerAdapter(this, null));
    actorPager.setOnPageChangeListener(this);
  }

  private void highlightIndicator(int position) {
    // Only the dot at position gets the highlighted background; every other dot is reset.
    for (int i = 0; i < indicatorDots.length; i++) {
      if (i == position) {
        indicatorDots[i].setBackgroundResource(R.drawable.indicator_banner_one);
      } else {
        indicatorDots[i].setBackgroundResource(R.drawable.indicator_banner_non);
      }
    }
  }

  private void updatePageNo(boolean loadMore) {
    // Appending continues after the last loaded page only while more remain; any other case
    // restarts at 0. For example, currentPage 2 with hasMore true and loadMore true gives pageNo
    // 3, while a refresh gives 0.
    if (hasMore && loadMore) {
      pageNo = currentPage + 1;
    } else {
      pageNo = 0;
    }
  }

  private void setupScrollListener() {
    recyclerView.setOnScrollListener(new PageScrollListener(this));
  }

  private void fetchPlaylist() {
    FormBody params = new ParamsBuilder().add("playlist_id", String.valueOf(playlistId)).build();
    String url = ApiUrl.buildApiUrl(this, "/v1/playlist/view");
    HttpRequest apiRequest =
        new HttpClientBuilder(this).newRequest().url(url).post(params).build();
    getHttpClient().newCall(apiRequest).enqueue(new PlaylistViewCallback(this));
  }

  private void loadVideos(boolean append) {
    // Posts hideRefreshRunnable 250 ms ahead, before the request is even sent.
    refreshLayout.postDelayed(hideRefreshRunnable, 250);

    updatePageNo(append);
    FormBody params =
        new ParamsBuilder().add("page_no", String.valueOf(pageNo)).add("page_limit", "20").add("playlist_id", String.valueOf(playlistId)).build();
    String url = ApiUrl.buildApiUrl(this, "/v1/playlist/video/list");
    HttpRequest apiRequest = new ApiRequestBuilder().url(url).post(params).build();
    getHttpClient().newCall(apiRequest).enqueue(new PlaylistViewVideosCallback(this, append));
  }

  @Override public void onRefresh() {
    // Pull-to-refresh always reloads from page 0, because loadVideos(false) resets pageNo.
    loadVideos(false);
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override public void onPageSelected(int position) {
    highlightIndicator(position);
  }

  @Override public void onPageScrollStateChanged(int state) {

  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.back_button:
        finish();
        break;
    }
  }

  /**
   * These static accessors let classes outside this activity read and change its private state;
   * the setters return the value they assign.
   */
  public static int setCurrentPage(PlaylistViewActivity activity, int currentPage) {
    return activity.currentPage = currentPage;
  }

  public static ContentAdapter getContentAdapter(PlaylistViewActivity activity) {
    return activity.contentAdapter;
  }

  public static void loadPlaylist(PlaylistViewActivity activity, Playlist playlist) {
    activity.bindPlaylist(playlist);
  }

  public static void reloadVideos(PlaylistViewActivity activity, boolean append) {
    activity.loadVideos(append);
  }

  public static SwipeRefreshLayout getRefreshLayout(PlaylistViewActivity activity) {
    return activity.refreshLayout;
  }

  public static boolean setHasMore(PlaylistViewActivity activity, boolean hasMore) {
    return activity.hasMore = hasMore;
  }

  public static FeedLayoutManager getLayoutManager(PlaylistViewActivity activity) {
    return activity.layoutManager;
  }

  public static boolean isHasMore(PlaylistViewActivity activity) {
    return activity.hasMore;
  }

  public static int getCurrentPage(PlaylistViewActivity activity) {
    return activity.currentPage;
  }

  public static int getPageNo(PlaylistViewActivity activity) {
    return activity.pageNo;
  }

  public static Runnable getHideRefreshRunnable(PlaylistViewActivity activity) {
    return activity.hideRefreshRunnable;
  }

  public static Playlist getPlaylist(PlaylistViewActivity activity) {
    return activity.playlist;
  }

  public static ArrayList getActorViews(PlaylistViewActivity activity) {
    return activity.actorViews;
  }
}
