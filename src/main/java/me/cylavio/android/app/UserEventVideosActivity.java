/*
 * Pages through a user's event videos from the list_event_video endpoint, 20 per request, in a
 * swipe-to-refresh list. The user id comes from the "userid" extra; a missing or zero id loads
 * nothing at startup. Each load posts refreshStopper for 250 ms later and picks the page with
 * computeNextPage. EventVideosLoadCallback receives the same isRefresh flag, and the scroll
 * listener is built with this activity.
 */
package me.cylavio.android.app;

import me.cylavio.android.HttpClientBuilder;
import me.cylavio.android.ApiUrl;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import me.cylavio.android.AnalyticsTracker;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.EventVideosAdapter;
import me.cylavio.android.EventVideosLoadCallback;
import me.cylavio.android.EventVideosRefreshRunnable;
import me.cylavio.android.EventVideosScrollListener;
import me.cylavio.android.FeedLayoutManager;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;
import me.cylavio.android.model.Video;

public class UserEventVideosActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private long userId = 0;
    /**
     * Both start at -1; computeNextPage overwrites nextPage before every request.
     */
    private int currentPage = -1;
    private int nextPage = -1;
    private final boolean enabled = true;
    private boolean hasMore = false;
    private ArrayList<Video> videos;
    private EventVideosAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView videoList;
    private View backButton;
    private TextView titleView;
    private FeedLayoutManager layoutManager;
    /**
     * Final, so it is assigned in the constructor, where a reference to this activity is already
     * available before onCreate.
     */
    private final Runnable refreshStopper;

    public UserEventVideosActivity() {
        refreshStopper = new EventVideosRefreshRunnable(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userfeed);

        backButton = findViewById(R.id.button_back);
        titleView = (TextView) findViewById(R.id.header_title);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipelayout);
        refreshLayout.setOnRefreshListener(this);
        videoList = (RecyclerView) findViewById(R.id.recyclerview_feed);
        layoutManager = new FeedLayoutManager(this);
        videoList.setLayoutManager(layoutManager);
        // Tells the RecyclerView that its own size does not change with the adapter's contents.
        videoList.setHasFixedSize(true);
        backButton.setOnClickListener(this);

        videos = new ArrayList();
        adapter = new EventVideosAdapter(this);
        videoList.setAdapter(adapter);

        userId = getIntent().getLongExtra("userid", 0);
        if (userId != 0) {
            loadVideos(false);
        }
        titleView.setText(R.string.title_event_videos);

        setupScrollListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.onPageStart("profile_channel_event");
        AnalyticsTracker.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("profile_channel_event");
        AnalyticsTracker.onPause(this);
    }

    private void computeNextPage(boolean isRefresh) {
        // Example: with currentPage 2 and hasMore true, a call with isRefresh true requests page
        // 3. If either is false, the request goes back to page 0. With the starting currentPage of
        // -1, the first follow-on page would also be 0.
        if (hasMore && isRefresh) {
            nextPage = currentPage + 1;
        } else {
            nextPage = 0;
        }
    }

    private void setupScrollListener() {
        videoList.setOnScrollListener(new EventVideosScrollListener(this));
    }

    private void loadVideos(boolean isRefresh) {
        // Posted before the request is sent, so it runs 250 ms later no matter when the response
        // arrives.
        refreshLayout.postDelayed(refreshStopper, 250);
        computeNextPage(isRefresh);
        FormBody params = new ParamsBuilder()
                .add("user_id", String.valueOf(userId))
                .add("page_no", String.valueOf(nextPage))
                .add("page_limit", String.valueOf(20)).build();
        String url = ApiUrl.buildApiUrl(this, "/v1/user/list_event_video");
        HttpRequest request = new HttpClientBuilder(this).newRequest().url(url).post(params).build();
        getHttpClient().newCall(request).enqueue(new EventVideosLoadCallback(this, this, isRefresh));
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh passes false, which always requests page 0.
        loadVideos(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_back:
                finish();
                break;
            default:
                break;
        }
    }

    public static ArrayList<Video> getVideos(UserEventVideosActivity activity) {
        return activity.videos;
    }

    public static SwipeRefreshLayout getRefreshLayout(UserEventVideosActivity activity) {
        return activity.refreshLayout;
    }

    public static FeedLayoutManager getLayoutManager(UserEventVideosActivity activity) {
        return activity.layoutManager;
    }

    public static int getCurrentPage(UserEventVideosActivity activity) {
        return activity.currentPage;
    }

    public static int getPageNo(UserEventVideosActivity activity) {
        return activity.nextPage;
    }

    public static EventVideosAdapter getVideoAdapter(UserEventVideosActivity activity) {
        return activity.adapter;
    }

    public static Runnable getLoadRunnable(UserEventVideosActivity activity) {
        return activity.refreshStopper;
    }

    public static boolean isLoadMore(UserEventVideosActivity activity) {
        return activity.hasMore;
    }

    public static void setLoadMore(UserEventVideosActivity activity, boolean value) {
        activity.hasMore = value;
    }

    public static void setCurrentPage(UserEventVideosActivity activity, int value) {
        activity.currentPage = value;
    }

    public static void loadVideos(UserEventVideosActivity activity, boolean loadMore) {
        activity.loadVideos(loadMore);
    }
}
