/*
 * Shows the videos of one category, taken from the "extra_category_id" extra, in a two-column
 * staggered grid with pull-to-refresh and page-by-page loading. Each load posts the loading
 * runnable, works out the page from hasMore and lastLoadedPage, and posts the category, the page
 * and a limit of 20 to the list endpoint. The response goes to CategoryVideosCallback together
 * with the loadMore flag. The static accessors at the end are the only code that sets hasMore and
 * lastLoadedPage, so paging state is advanced from outside the class.
 */
package me.cylavio.android.app;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.CategoryVideosAdapter;
import me.cylavio.android.CategoryVideosCallback;
import me.cylavio.android.CategoryVideosRefresher;
import me.cylavio.android.CategoryVideosScrollListener;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.model.Video;

/**
 * 分类下的视频列表
 */
public class CategoryVideosActivity extends BaseActivity implements OnRefreshListener {

  private SwipeRefreshLayout refreshLayout;
  private RecyclerView videoList;
  private StaggeredGridLayoutManager gridLayout;
  private TextView titleView;
  private CategoryVideosAdapter videoAdapter;
  private ImageView backButton;
  private long categoryId;
  /**
   * -1 means no page has loaded yet; while hasMore is false, every load asks for page 0 whatever
   * this holds.
   */
  private int lastLoadedPage = -1;
  private int requestPage = -1;
  private boolean hasMore = false;
  private ArrayList<Video> videos;
  /**
   * A single instance is posted on every load, and getLoadingRunnable hands out this same object.
   */
  private final Runnable loadingRunnable = new CategoryVideosRefresher(this);

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_category_videos);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    refreshLayout.setOnRefreshListener(this);
    videoList = (RecyclerView) findViewById(R.id.list_view);
    titleView = (TextView) findViewById(R.id.tag_title_view);
    backButton = ((ImageView) findViewById(R.id.oauth_back_view));
    backButton.setOnClickListener(this);
    // Two spans, with orientation 1, which is StaggeredGridLayoutManager.VERTICAL.
    gridLayout = new StaggeredGridLayoutManager(2, 1);
    videoList.setLayoutManager(gridLayout);
    videos = new ArrayList<>();
    // The adapter starts with null; the videos list created above is not passed to it here.
    videoAdapter = new CategoryVideosAdapter(this, null);
    videoList.setAdapter(videoAdapter);
    setupScrollListener();
    // Runs last because it sends a request at once, which needs the refresh layout and adapter
    // already set up.
    loadCategoryFromIntent();
  }

  private void loadCategoryFromIntent() {
    Intent intent = getIntent();
    // A missing extra gives category 0, and that value is still sent.
    categoryId = intent.getLongExtra("extra_category_id", 0);
    loadVideosSafely(false);
  }

  @Override public void onResume() {
    super.onResume();

    AnalyticsTracker.onPageStart("Category_Video_List_Page");
    AnalyticsTracker.onResume(this);
  }

  @Override public void onPause() {
    super.onPause();

    AnalyticsTracker.onPageEnd("Category_Video_List_Page");
    AnalyticsTracker.onPause(this);
  }

  private void setupScrollListener() {
    videoList.setOnScrollListener(new CategoryVideosScrollListener(this));
  }

  private void computeRequestPage(boolean loadMore) {
    // Example: lastLoadedPage 2 with hasMore and loadMore both true gives page 3. A refresh
    // (loadMore false) or hasMore false restarts at page 0, so a load-more after the last page
    // asks for the first page again.
    if (hasMore && loadMore) {
      requestPage = lastLoadedPage + 1;
    } else {
      requestPage = 0;
    }
  }

  private void loadVideosSafely(boolean loadMore) {
    try {
      if (false) {
        throw (IOException) null;
      }
      requestVideoList(loadMore);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  private void requestVideoList(boolean loadMore) {
    // Posted 250 ms ahead, before the request is even built; what it does is defined in
    // CategoryVideosRefresher.
    refreshLayout.postDelayed(loadingRunnable, 250);
    computeRequestPage(loadMore);
    FormBody params = new ParamsBuilder().add("category_id", String.valueOf(categoryId))
        .add("page_no", String.valueOf(requestPage))
        .add("page_limit", "20")
        .build();
    String url = ApiUrl.buildApiUrl(this, "/v1/video/list_by_category");

    HttpRequest request = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
    // The callback gets this activity twice and the loadMore flag.
    getHttpClient().newCall(request).enqueue(new CategoryVideosCallback(this, this, loadMore));
  }

  @Override public void onRefresh() {
    // Pull-to-refresh always asks for page 0.
    loadVideosSafely(false);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.oauth_back_view:
        finish();
        break;
    }
  }

    /**
     * Static accessors give code outside the class the list, views, adapter, runnable and paging
     * fields, and let it start a load.
     */
    public static ArrayList<Video> getVideos(CategoryVideosActivity activity) {
        return activity.videos;
    }

    public static TextView getTitleView(CategoryVideosActivity activity) {
        return activity.titleView;
    }

    public static void setHasMore(CategoryVideosActivity activity, boolean value) {
        activity.hasMore = value;
    }

    public static CategoryVideosAdapter getVideoAdapter(CategoryVideosActivity activity) {
        return activity.videoAdapter;
    }

    public static SwipeRefreshLayout getRefreshLayout(CategoryVideosActivity activity) {
        return activity.refreshLayout;
    }

    public static Runnable getLoadingRunnable(CategoryVideosActivity activity) {
        return activity.loadingRunnable;
    }

    public static StaggeredGridLayoutManager getGridLayout(CategoryVideosActivity activity) {
        return activity.gridLayout;
    }

    public static boolean isHasMore(CategoryVideosActivity activity) {
        return activity.hasMore;
    }

    public static int getLastLoadedPage(CategoryVideosActivity activity) {
        return activity.lastLoadedPage;
    }

    public static int requestPage(CategoryVideosActivity activity) {
        return activity.requestPage;
    }

    public static void loadVideos(CategoryVideosActivity activity, boolean loadMore) {
        activity.loadVideosSafely(loadMore);
    }

    public static void setLastLoadedPage(CategoryVideosActivity activity, int value) {
        activity.lastLoadedPage = value;
    }
}
