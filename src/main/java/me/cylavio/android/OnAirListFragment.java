/*
 * Shows the paged list of on-air lives with pull-to-refresh and load-more on scroll. Every load
 * goes through loadLives, which picks a page number, schedules a delayed spinner and posts to
 * /v1/live2/list. OnAirListCallback then fills the adapter and updates hasMore, lastPage and the
 * spinner, and the scroll listener reads those same paging fields to decide when to fetch the next
 * page.
 */
package me.cylavio.android;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class OnAirListFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener {

    SwipeRefreshLayout refreshLayout;
    View emptyView;
    private RecyclerView recyclerView;

    FeedLayoutManager layoutManager;
    LiveListAdapter adapter;

    /**
     * lastPage is the page of the last applied response and pageNo the one last requested; both
     * stay at -1 until a load happens.
     */
    int lastPage = -1;
    int pageNo = -1;
    boolean hasMore = false;

    private boolean firstLoad = true;

    /**
     * Shows the spinner only if a load is still pending 250 ms later and the list is empty; the
     * callback cancels it on success.
     */
    final Runnable refreshTimeoutRunnable = new RefreshRunnable2(this);

    // lets the scroll listener trigger a page load
    static void requestLives(OnAirListFragment fragment, boolean loadMore) {
        fragment.loadLives(loadMore);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_air_list, container, false);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager is set before the scroll listener is bound, because the listener
        // reads it on every scroll.
        layoutManager = new FeedLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        adapter = new LiveListAdapter(this);
        recyclerView.setAdapter(adapter);

        bindScrollListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 0, replacing the current list.
        loadLives(false);
        AnalyticsTracker.onPageStart("Live_OnAir_List_Page");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Live_OnAir_List_Page");
    }

    private void computePageNo(boolean loadMore) {
        // A fresh load, or no further pages, restarts at page 0; otherwise the next page follows
        // the last one received, e.g. lastPage 2 with hasMore true gives page 3.
        if (!hasMore || !loadMore) {
            pageNo = 0;
        } else {
            pageNo = lastPage + 1;
        }
    }

    private void bindScrollListener() {
        recyclerView.setOnScrollListener(new LoadMoreScrollListener2(this));
    }

    private void loadLives(boolean loadMore) {
        // Posting the same runnable again on a repeated load is harmless, since removeCallbacks in
        // the callback drops every pending copy.
        refreshLayout.postDelayed(refreshTimeoutRunnable, 250);
        computePageNo(loadMore);

        FormBody params = new ParamsBuilder()
                .add("including_closed", "1")
                .add("page_no", String.valueOf(pageNo))
                .add("page_limit", "20")
                .add("list_type", "onair")
                .build();

        String url = ApiUrl.buildApiUrl(getActivity(), "/v1/live2/list");
        HttpRequest request = new ApiRequestBuilder().url(url).post(params).build();
        getHttpClient().newCall(request).enqueue(new OnAirListCallback(this, this, loadMore));
    }

    @Override
    public void onRefresh() {
        loadLives(false);
    }
}
