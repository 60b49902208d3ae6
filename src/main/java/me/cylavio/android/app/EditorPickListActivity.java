/*
 * Shows editor-recommended videos in a vertical feed with pull-to-refresh and page-by-page
 * loading. Each request posts the loading runnable after 250 ms, picks the page from hasMore and
 * currentPage, and posts the page number and a limit of 20 to the recommend endpoint. The response
 * goes to EditorPickResponseHandler together with the loadMore flag. A typeface is loaded from
 * assets in onCreate and is read only through its static accessor. The videos list and paging
 * state are likewise reached from outside, and hasMore and currentPage change only through those
 * helpers.
 */
package me.cylavio.android.app;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.EditorPickAdapter;
import me.cylavio.android.EditorPickRefreshTask;
import me.cylavio.android.EditorPickResponseHandler;
import me.cylavio.android.EditorPickScrollListener;
import me.cylavio.android.FeedLayoutManager;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.model.Video;

/**
 * 编辑推荐页面
 */
public class EditorPickListActivity extends BaseActivity implements OnRefreshListener {

  private SwipeRefreshLayout refreshLayout;
  private RecyclerView listView;
  private EditorPickAdapter videoAdapter;
  private FeedLayoutManager layoutManager;
  private Typeface titleTypeface;
  private View backButton;
  private TextView titleView;
  /**
   * Stays -1 until setCurrentPage runs; it is read only when hasMore and loadMore are both true.
   */
  private int currentPage = -1;
  private int requestPage = -1;
  private boolean hasMore = false;
  /**
   * Final list created here; the adapter is built with null, so this list is not its initial data.
   */
  private final ArrayList<Video> videos = new ArrayList<>();

  /**
   * A single instance is posted on every request and is the one getLoadingRunnable returns.
   */
  private final Runnable loadingRunnable = new EditorPickRefreshTask(this);

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_editor_pick_list);
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
    listView = (RecyclerView) findViewById(R.id.list_view);
    backButton = findViewById(R.id.oauth_back_view);
    titleView = (TextView) findViewById(R.id.tag_title_view);
    backButton.setOnClickListener(this);
    refreshLayout.setOnRefreshListener(this);
    titleView.setText(R.string.label_editor_pick);
    // Loaded from the asset path on each onCreate; this class never applies it itself and only
    // exposes it through getTitleTypeface.
    titleTypeface = Typeface.createFromAsset(getAssets(), "fonts/Cardo-Italic.ttf");
    layoutManager = new FeedLayoutManager(this);
    listView.setLayoutManager(layoutManager);
    listView.setHasFixedSize(true);
    videoAdapter = new EditorPickAdapter(this, null);
    listView.setAdapter(videoAdapter);
    setupScrollListener();
    // The first request asks for page 0 because loadMore is false.
    requestVideos(false);
  }

  private void setupScrollListener() {
    listView.setOnScrollListener(new EditorPickScrollListener(this));
  }

  private void computeRequestPage(boolean loadMore) {
    // Example: currentPage 4 with hasMore true on a load-more gives page 5; a refresh, or hasMore
    // false, gives page 0.
    if (hasMore && loadMore) {
      requestPage = currentPage + 1;
    } else {
      requestPage = 0;
    }
  }

  private void requestVideos(boolean loadMore) {
    // Posted before the page is worked out or the request built.
    refreshLayout.postDelayed(loadingRunnable, 250);
    computeRequestPage(loadMore);
    FormBody params = new ParamsBuilder().add("page_no", String.valueOf(requestPage))
        .add("page_limit", String.valueOf(20))
        .build();
    String url = ApiUrl.buildApiUrl(this, "/v1/video/recommend");

    HttpRequest request = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
    // The handler gets this activity twice and the loadMore flag.
    getHttpClient().newCall(request).enqueue(new EditorPickResponseHandler(this, this, loadMore));
  }

  @Override public void onRefresh() {
    // Pull-to-refresh always asks for page 0.
    requestVideos(false);
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.oauth_back_view:
        finish();
        break;
    }
  }

    /**
     * Static helpers give code outside the class the list, typeface, views, adapter, runnable and
     * paging fields, and let it start a request.
     */
    public static ArrayList<Video> getVideos(EditorPickListActivity activity) {
        return activity.videos;
    }

    public static Typeface getTitleTypeface(EditorPickListActivity activity) {
        return activity.titleTypeface;
    }

    public static SwipeRefreshLayout getRefreshLayout(EditorPickListActivity activity) {
        return activity.refreshLayout;
    }

    public static FeedLayoutManager getLayoutManager(EditorPickListActivity activity) {
        return activity.layoutManager;
    }

    public static boolean isHasMore(EditorPickListActivity activity) {
        return activity.hasMore;
    }

    public static int getCurrentPage(EditorPickListActivity activity) {
        return activity.currentPage;
    }

    public static int getRequestPage(EditorPickListActivity activity) {
        return activity.requestPage;
    }

    public static void setHasMore(EditorPickListActivity activity, boolean value) {
        activity.hasMore = value;
    }

    public static Runnable getLoadingRunnable(EditorPickListActivity activity) {
        return activity.loadingRunnable;
    }

    public static void loadVideos(EditorPickListActivity activity, boolean loadMore) {
        activity.requestVideos(loadMore);
    }

    public static EditorPickAdapter getAdapter(EditorPickListActivity activity) {
        return activity.videoAdapter;
    }

    public static void setCurrentPage(EditorPickListActivity activity, int value) {
        activity.currentPage = value;
    }
}
