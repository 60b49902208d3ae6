/*
 * Shows the videos of one event, which arrives as a parcelable in the launching intent, in a paged
 * grid with pull-to-refresh and a back button. onCreate wires the views and sends the first page
 * request. A swipe calls onRefresh, which reloads from page 0, and EventVideoListScrollListener is
 * handed the activity. loadVideos builds each request, and EventVideoListLoadCallback answers it
 * asynchronously. The public static accessors are the only way code outside the class reads or
 * changes the paging fields, the list, the adapter and the refresh view.
 */
package me.cylavio.android.app;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.EventVideoListAdapter;
import me.cylavio.android.EventVideoListLoadCallback;
import me.cylavio.android.EventVideoListScrollListener;
import me.cylavio.android.EventVideoRefreshTask;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.model.Event;
import me.cylavio.android.model.Video;

public class EventVideoListActivity extends BaseActivity implements
    SwipeRefreshLayout.OnRefreshListener {

  private SwipeRefreshLayout swipeRefresh;
  private RecyclerView recyclerView;
  private TextView titleView;
  private ImageView backButton;

  private StaggeredGridLayoutManager layoutManager;
  private ArrayList<Video> videos;
  private EventVideoListAdapter adapter;
  private Event event;
  /**
   * currentPage starts at -1 and changes only through setCurrentPage. nextPage holds the page that
   * computeNextPage last chose, and it is the value the request actually sends.
   */
  private int currentPage = -1;
  private int nextPage = -1;
  private boolean hasMore = false;
  /**
   * Created once per activity, so every load posts the same Runnable instance, and outside code
   * can reach it through getRefreshTask.
   */
  private final Runnable refreshTask = new EventVideoRefreshTask(this);

  public static int setCurrentPage(EventVideoListActivity activity, int currentPage) {
    activity.currentPage = currentPage;
    return currentPage;
  }

  public static ArrayList<Video> getVideos(EventVideoListActivity activity) {
    return activity.videos;
  }

  public static void loadVideos(EventVideoListActivity activity, boolean loadMore) {
    activity.loadVideos(loadMore);
  }

  public static SwipeRefreshLayout getRefreshLayout(EventVideoListActivity activity) {
    return activity.swipeRefresh;
  }

  public static boolean setHasMore(EventVideoListActivity activity, boolean hasMore) {
    activity.hasMore = hasMore;
    return hasMore;
  }

  public static StaggeredGridLayoutManager getLayoutManager(EventVideoListActivity activity) {
    return activity.layoutManager;
  }

  public static boolean isHasMore(EventVideoListActivity activity) {
    return activity.hasMore;
  }

  public static int getCurrentPage(EventVideoListActivity activity) {
    return activity.currentPage;
  }

  public static int getPageCount(EventVideoListActivity activity) {
    return activity.nextPage;
  }

  public static EventVideoListAdapter getAdapter(EventVideoListActivity activity) {
    return activity.adapter;
  }

  public static Runnable getRefreshRunnable(EventVideoListActivity activity) {
    return activity.refreshTask;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_event_video_list);
    swipeRefresh = (SwipeRefreshLayout)findViewById(R.id.swipe_refersh);
    swipeRefresh.setOnRefreshListener(this);
    recyclerView = (RecyclerView)findViewById(R.id.event_video_list);
    titleView = (TextView)findViewById(R.id.title_text);
    backButton = (ImageView)findViewById(R.id.back_button);
    backButton.setOnClickListener(this);
    layoutManager = new StaggeredGridLayoutManager(2, 1);
    recyclerView.setLayoutManager(layoutManager);
    videos = new ArrayList<Video>();
    adapter = new EventVideoListAdapter(this, null);
    recyclerView.setAdapter(adapter);
    // Must be read before loadVideos, because the request parameters take the event's id.
    event = getIntent().getParcelableExtra("extra_event");
    initScrollListener();
    loadVideos(false);
    titleView.setText(event.getDisplayName());
  }

  @Override public void onResume() {
    super.onResume();
    AnalyticsTracker.onPageStart("Event_Video_List_Page");
    AnalyticsTracker.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();
    AnalyticsTracker.onPageEnd("Event_Video_List_Page");
    AnalyticsTracker.onPause(this);
  }

  private void initScrollListener() {
    recyclerView.setOnScrollListener(new EventVideoListScrollListener(this));
  }

  /**
   * Continues to the next page only when another page exists and the caller asked for more; every
   * other case restarts at 0. Example: currentPage 2 with hasMore and loadMore both true gives 3,
   * and the same call with hasMore false gives 0. currentPage itself is never changed here.
   */
  private void computeNextPage(boolean loadMore) {
    int next;
    if (hasMore && loadMore) {
      next = currentPage + 1;
    } else {
      next = 0;
    }
    nextPage = next;
  }

  private void loadVideos(boolean loadMore) {
    // Posted before the request goes out, so the refresh task runs 250 ms later whether or not the
    // response has arrived.
    swipeRefresh.postDelayed(refreshTask, 250);
    // Must run before the parameters are built, since page_no reads nextPage.
    computeNextPage(loadMore);
    FormBody params = new ParamsBuilder()
        .add("page_no", String.valueOf(nextPage))
        .add("page_limit", String.valueOf(20))
        .add("event_id", String.valueOf(event.getId()))
        .build();
    String apiUrl = ApiUrl.buildApiUrl(this, "/v1/event/video/list");
    HttpRequest request = new HttpClientBuilder(this)
        .newRequest()
        .url(apiUrl)
        .post(params)
        .build();
    // The callback receives the same loadMore flag that chose the page.
    getHttpClient().newCall(request).enqueue(new EventVideoListLoadCallback(this, this, loadMore));
  }

  @Override public void onRefresh() {
    loadVideos(false);
  }

  @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.back_button:
        finish();
        break;
      default:
        break;
    }
  }

}
