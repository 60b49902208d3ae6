/*
 * Shows a paged list of playlists with pull-to-refresh. onCreate wires up the list, adds a footer
 * and starts the first load. Later loads come from a swipe, through onRefresh, or from the scroll
 * listener. Each load picks a page number with updateNextPage, posts it to the playlist list
 * endpoint and hands the response to a PlaylistCallback. currentPage, nextPage and hasMore hold
 * the paging state that these steps share.
 */
package me.cylavio.android.app;

import me.cylavio.android.ApiUrl;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import me.cylavio.android.ApiRequestBuilder;
import me.cylavio.android.BaseActivity;
import me.cylavio.android.FeedLayoutManager;
import me.cylavio.android.HttpRequest;
import me.cylavio.android.ParamsBuilder;
import me.cylavio.android.PlaylistAdapter;
import me.cylavio.android.PlaylistCallback;
import me.cylavio.android.PlaylistRefreshRunnable;
import me.cylavio.android.PlaylistScrollListener;
import me.cylavio.android.R;
import me.cylavio.android.FormBody;

public class PlaylistListActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener {
    private View backButton;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private TextView titleView;

    private PlaylistAdapter adapter;
    private TextView emptyView;
    private FeedLayoutManager layoutManager;

    /**
     * Both page fields start at -1 and hasMore starts false, so the first request always asks for
     * page 0, whatever loadMore says.
     */
    private int currentPage = -1;
    private int nextPage = -1;
    private boolean hasMore = false;

    private final Runnable refreshRunnable = new PlaylistRefreshRunnable(this);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.list_container);
        backButton = findViewById(R.id.back_button);
        titleView = (TextView) findViewById(R.id.title_text);

        backButton.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);

        layoutManager = new FeedLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Fixed size lets the RecyclerView skip re-measuring itself when rows change.
        recyclerView.setHasFixedSize(true);
        // The adapter starts with null data, so the list is empty until the first response
        // arrives.
        adapter = new PlaylistAdapter(this, null);
        recyclerView.setAdapter(adapter);

        titleView.setText(R.string.album_all_series);

        setupScrollListener();
        // The footer goes in before the first load, so it is already in place under any rows the
        // adapter gets later.
        addEmptyFooter();
        loadPlaylists(false);
    }

    private void addEmptyFooter() {
        View footer = LayoutInflater.from(this).inflate(
                R.layout.basic_empty_footer, recyclerView, false);
        emptyView = (TextView) footer.findViewById(R.id.item_title);
        // The footer text is fixed to the load-more-failed string here and is never changed in
        // this class.
        emptyView.setText(R.string.load_more_failed);
        adapter.setFooter(footer);
    }

    private void updateNextPage(boolean loadMore) {
        // A refresh restarts at page 0, and so does a load-more when hasMore is false; only a
        // load-more with pages left moves on. For example, currentPage 2 with hasMore true gives
        // nextPage 3.
        if (hasMore && loadMore) {
            nextPage = currentPage + 1;
        } else {
            nextPage = 0;
        }
    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new PlaylistScrollListener(this));
    }

    private void loadPlaylists(boolean loadMore) {
        // refreshRunnable is queued on the refresh layout with a 250 ms delay before the request
        // is built, so it runs after this method has returned.
        refreshLayout.postDelayed(refreshRunnable, 250);
        updateNextPage(loadMore);

        FormBody params = new ParamsBuilder()
                .add("page_no", String.valueOf(nextPage))
                .add("page_limit", "20")
                .build();
        String url = ApiUrl.buildApiUrl(this, "/v1/playlist/list");
        HttpRequest request = new ApiRequestBuilder()
                .url(url)
                .post(params)
                .build();

        // The call is asynchronous; the callback gets this activity and the loadMore flag, so each
        // response can be matched to the kind of load that asked for it.
        getHttpClient().newCall(request)
                .enqueue(new PlaylistCallback(this, this, loadMore));
    }

    @Override public void onRefresh() {
        // A pull-to-refresh always reloads from page 0.
        loadPlaylists(false);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
        }
    }

    public static PlaylistAdapter getAdapter(PlaylistListActivity activity) {
        return activity.adapter;
    }

    public static void setHasMore(PlaylistListActivity activity, boolean value) {
        activity.hasMore = value;
    }

    public static SwipeRefreshLayout getRefreshLayout(PlaylistListActivity activity) {
        return activity.refreshLayout;
    }

    public static Runnable getRefreshRunnable(PlaylistListActivity activity) {
        return activity.refreshRunnable;
    }

    public static FeedLayoutManager getLayoutManager(PlaylistListActivity activity) {
        return activity.layoutManager;
    }

    public static boolean hasMore(PlaylistListActivity activity) {
        return activity.hasMore;
    }

    public static int getPageNo(PlaylistListActivity activity) {
        return activity.nextPage;
    }

    public static int getPreviousPage(PlaylistListActivity activity) {
        return activity.currentPage;
    }

    public static void setPreviousPage(PlaylistListActivity activity, int value) {
        activity.currentPage = value;
    }

    public static void loadPlaylists(PlaylistListActivity activity, boolean loadMore) {
        activity.loadPlaylists(loadMore);
    }
}
