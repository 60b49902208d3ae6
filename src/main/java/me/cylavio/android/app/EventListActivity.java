/*
 * Lists events in a paged single-column list with pull-to-refresh and a text header. The same
 * screen can run in a choose mode, flagged by the "is_choose_event" extra. The paging state
 * (currentPage, lastPage, hasMore) is kept here but driven from outside. EventListResponseHandler
 * and EventListScrollListener read and write it through the static accessors, and call loadEvents
 * to request more. Any successful result from a started activity closes the list.
 */
package me.cylavio.android.app;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.ApiUrl;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.EventListAdapter;
import me.cylavio.android.EventListRefreshTask;
import me.cylavio.android.EventListResponseHandler;
import me.cylavio.android.EventListScrollListener;
import me.cylavio.android.FormBody;
import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;

public class EventListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private View backButton;
    private TextView titleText;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private EventListAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private TextView headerText;
    /**
     * Exposed through isChooseMode; false unless the intent sets the extra.
     */
    private boolean chooseMode;

    /**
     * -1 means no page has been recorded yet; callers update it through setLastPage.
     */
    private int lastPage = -1;
    /**
     * -1 until the first request; computePageNo sets it before every request.
     */
    private int currentPage = -1;
    private boolean hasMore = false;

    private final Runnable stopRefreshRunnable = new EventListRefreshTask(this);

    // Accessors used by the request callbacks and helper classes
    public static int setCurrentPage(EventListActivity activity, int lastPage) {
        activity.lastPage = lastPage;
        return lastPage;
    }

    public static EventListAdapter getAdapter(EventListActivity activity) {
        return activity.adapter;
    }

    public static boolean setHasMore(EventListActivity activity, boolean hasMore) {
        activity.hasMore = hasMore;
        return hasMore;
    }

    public static SwipeRefreshLayout getRefreshLayout(EventListActivity activity) {
        return activity.refreshLayout;
    }

    /**
     * Entry point for the scroll listener and callbacks; scroll true asks for the next page when
     * hasMore allows it.
     */
    public static void loadEvents(EventListActivity activity, boolean scroll) {
        activity.fetchEvents(scroll);
    }

    public static int getRequestPage(EventListActivity activity) {
        return activity.currentPage;
    }

    public static Runnable getLoadingRunnable(EventListActivity activity) {
        return activity.stopRefreshRunnable;
    }

    public static TextView getEmptyView(EventListActivity activity) {
        return activity.headerText;
    }

    public static StaggeredGridLayoutManager getLayoutManager(EventListActivity activity) {
        return activity.layoutManager;
    }

    public static boolean isHasMore(EventListActivity activity) {
        return activity.hasMore;
    }

    public static int getCurrentPage(EventListActivity activity) {
        return activity.lastPage;
    }

    public static boolean isChooseMode(EventListActivity activity) {
        return activity.chooseMode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        backButton = findViewById(R.id.btn_back);
        titleText = (TextView)findViewById(R.id.activity_title);
        titleText.setText(getString(R.string.title_activity_event_list));
        backButton.setOnClickListener(this);
        refreshLayout = (SwipeRefreshLayout)findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView)findViewById(R.id.event_recycler_view);
        layoutManager = new StaggeredGridLayoutManager(1, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        // The first request is queued before chooseMode, the adapter and the header are set up.
        fetchEvents(false);
        chooseMode = getIntent().getBooleanExtra("is_choose_event", false);
        adapter = new EventListAdapter(this, null);
        recyclerView.setAdapter(adapter);
        setupScrollListener();
        inflateHeader();
    }

    private void inflateHeader() {
        LayoutInflater inflater = LayoutInflater.from(EventListActivity.this);
        View header = inflater.inflate(R.layout.layout_video_list_header,
                recyclerView, false);
        headerText = (TextView)header.findViewById(R.id.header_text);
        adapter.addHeader(header);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.onPageStart("Event_event_list_page");
        AnalyticsTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Event_event_list_page");
        AnalyticsTracker.onPause(this);
    }

    private void fetchEvents(boolean scroll) {
        // Posted 250 ms after the request starts, independent of when the response arrives.
        refreshLayout.postDelayed(stopRefreshRunnable, 250);
        computePageNo(scroll);
        FormBody body = new ParamsBuilder()
                .add("page_no", String.valueOf(currentPage))
                .add("page_limit", String.valueOf(20))
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/event/list");
        HttpRequest request = new HttpClientBuilder(this)
                .newRequest()
                .url(url)
                .post(body)
                .build();
        getHttpClient().newCall(request).enqueue(new EventListResponseHandler(this, this, scroll));
    }

    /**
     * The page number comes from lastPage rather than by incrementing currentPage. After lastPage
     * 2 with hasMore, a scroll load asks for page 3, and a second scroll before lastPage changes
     * asks for page 3 again. A refresh, or hasMore false, asks for page 0.
     */
    private void computePageNo(boolean scroll) {
        if (hasMore && scroll) {
            currentPage = lastPage + 1;
        } else {
            currentPage = 0;
        }
    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new EventListScrollListener(this));
    }

    @Override
    public void onRefresh() {
        fetchEvents(false);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the other ids first; only the back button is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result closes this list, whatever the request code.
        if (resultCode == RESULT_OK) {
            finish();
        }
    }
}
