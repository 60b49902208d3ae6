/*
 * Lists live broadcasts in one of two modes: a given user's broadcasts when a non-zero "user_id"
 * extra is present, or the site-wide on-air list otherwise. onResume and pull-to-refresh both
 * reload the first page through whichever request matches the mode, and the result goes to a
 * callback built with this activity. The paging fields pageNo, lastPageNo and canLoadMore feed
 * only the on-air request.
 */
package me.cylavio.android.app;

import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.LiveListAdapter;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;

public class LiveListActivity extends BaseActivity implements OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    View emptyView;

    LinearLayoutManager layoutManager;

    LiveListAdapter adapter;

    /**
     * Posted 250 ms after each on-air load starts.
     */
    private final Runnable hideRefreshRunnable = new HideRefreshRunnable(this);

    int lastPageNo = -1;
    int pageNo = -1;
    boolean canLoadMore = true;
    private boolean refreshable = true;

    private long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchased_live_list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.content_view);
        emptyView = findViewById(R.id.empty_view);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.nav_live);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        setSupportActionBar(toolbar);

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new LiveListAdapter(this, null);
        recyclerView.setAdapter(adapter);

        initScrollListener();

        // Read after the views are set up; 0 when the extra is absent, which selects on-air mode.
        userId = getIntent().getLongExtra("user_id", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading in onResume means the list is fetched again every time the screen returns to the
        // foreground.
        if (hasUserId()) {
            loadUserLives(false);
        } else {
            loadOnAirLives(false);
        }

        // The same page name is tracked for both the user and on-air modes.
        AnalyticsTracker.onPageStart("Live_OnAir_List_Page");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Live_OnAir_List_Page");
    }

    boolean hasUserId() {
        return userId != 0;
    }

    private void updatePageNo(boolean loadMore) {
        // Example: with canLoadMore true and lastPageNo 1, a load-more asks for page 2; any other
        // combination asks for page 0.
        if (canLoadMore && loadMore) {
            pageNo = lastPageNo + 1;
        } else {
            pageNo = 0;
        }
    }

    private void initScrollListener() {
        // setOnScrollListener replaces any earlier listener, unlike addOnScrollListener, which
        // adds to a list.
        recyclerView.setOnScrollListener(new LiveListScrollListener(this));
    }

    private void loadUserLives(boolean loadMore) {
        // Always asks for page 0 with 20 items; loadMore is only passed on to the callback.
        FormBody params = new ParamsBuilder()
                .add("user_id", String.valueOf(userId))
                .add("page_no", "0")
                .add("page_limit", "20")
                .add("support_instant", "1")
                .build();

        String url = ApiUrl.buildApiUrl(this, "/v1/user/list_live");
        HttpRequest request = new HttpClientBuilder(this).newRequest()
                .url(url)
                .post(params)
                .build();

        getHttpClient().newCall(request).enqueue(new UserLiveCallback(this, this, loadMore));
    }

    void loadOnAirLives(boolean loadMore) {
        // Scheduled before the request so the refresh indicator is handled even while the request
        // is still running.
        refreshLayout.postDelayed(hideRefreshRunnable, 250);

        updatePageNo(loadMore);

        FormBody params = new ParamsBuilder()
                .add("including_closed", "1")
                .add("page_no", String.valueOf(pageNo))
                .add("page_limit", "20")
                .add("list_type", "onair")
                .build();

        String url =  ApiUrl.buildApiUrl(this, "/v1/live2/list");
        // Built without the activity, unlike the ApiRequestBuilder(this) used in loadUserLives.
        HttpRequest request = new ApiRequestBuilder().url(url).post(params).build();
        getHttpClient().newCall(request).enqueue(new OnAirLiveCallback(this, this, loadMore));
    }

    @Override
    public void onRefresh() {
        if (hasUserId()) {
            loadUserLives(false);
        } else {
            loadOnAirLives(false);
        }
    }
}
