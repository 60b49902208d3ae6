/*
 * Shows upcoming lives in a two-column staggered grid with pull-to-refresh and endless paging.
 * loadLives posts a request, and its LiveListCallback2 fills the shared lives list and the paging
 * fields. LiveScrollListener calls back into loadLives(true) near the end of the list. Row buttons
 * call toggleSubscribe, shareLive and confirmDelete, and a confirmed delete comes back through
 * onFragmentResult. onCreateView must run before onActivityCreated, which attaches the adapter to
 * the views found there.
 */
package me.cylavio.android;

import android.support.v7.widget.StaggeredGridLayoutManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;

import me.cylavio.android.model.Live;

public class LiveListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnFragmentResultListener {

    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    LiveAdapter adapter;
    StaggeredGridLayoutManager layoutManager;
    private View emptyView;

    /**
     * previousPage is the last page whose load finished, and pageNo is the page requested most
     * recently. Both start at -1 until the first load.
     */
    int previousPage = -1;
    int pageNo = -1;
    boolean hasMore = false;

    /**
     * This is the backing list read by LiveAdapter and changed by the list and delete callbacks.
     */
    final ArrayList<Live> lives = new ArrayList<>();

    /**
     * The task is posted on each load and removed by the list callback; when it runs, it shows the
     * spinner only if the list is still empty.
     */
    final Runnable refreshRunnable = new RefreshIndicatorTask(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containers, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_list, containers, false);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        emptyView = view.findViewById(R.id.empty_view);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // Two spans, vertical orientation.
        layoutManager = new StaggeredGridLayoutManager(2, 1);
        recyclerView.setLayoutManager(layoutManager);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setHasFixedSize(true);
        adapter = new LiveAdapter(this);
        recyclerView.setAdapter(adapter);
        setupScrollListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from the first page, replacing the list.
        loadLives(false);
        AnalyticsTracker.onPageStart("Live_Trailer_List_Page");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("Live_Trailer_List_Page");
    }

    /**
     * Appending asks for the page after the last finished one; any other case restarts at 0. For
     * example, previousPage 2 with hasMore gives pageNo 3, while a refresh gives 0.
     */
    private void updatePageNo(boolean append) {
        if (hasMore && append) {
            pageNo = previousPage + 1;
        } else {
            pageNo = 0;
        }
    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new LiveScrollListener(this));
    }

    void loadLives(final boolean append) {
        // The spinner task runs only if the callback has not removed it within 250 ms.
        refreshLayout.postDelayed(refreshRunnable, 250);
        updatePageNo(append);

        FormBody form = new ParamsBuilder()
                .add("page_no", String.valueOf(pageNo))
                .add("page_limit", "20")
                .add("list_type", "upcoming")
                .build();

        String url = ApiUrl.buildApiUrl(getActivity(), "/v1/live2/list");

        HttpRequest request = new HttpClientBuilder(getActivity()).newRequest().url(url).post(form).build();
        // The fragment itself is passed as the ApiTag.
        getHttpClient().newCall(request).enqueue(new LiveListCallback2(this, this, append));
    }

    final void updateEmptyView() {
        if (lives.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        loadLives(false);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // A resultCode of 1 with requestCode 111 is the delete confirmation raised by
        // confirmDelete, which carries the live under bundle_live.
        if (resultCode == 1) {
            Live live = data.getParcelable("bundle_live");
            switch (requestCode) {
                case 111:
                    deleteLive(live);
                    break;
            }
        }
    }

    void toggleSubscribe(Live live, LiveViewHolder holder) {
        // Without a logged-in user, the login dialog opens and no request is sent. The endpoint is
        // chosen from the current flag, which flips only later in SubscribeCallback after the
        // request succeeds.
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            FormBody form = new ParamsBuilder().add("live_id", String.valueOf(live.getId())).build();
            String action = live.getHasSubscribed() ? "/v1/live2/unsubscribe" : "/v1/live2/subscribe";
            String url = ApiUrl.buildApiUrl(getActivity(), action);
            HttpRequest request = new HttpClientBuilder(getActivity()).newRequest().url(url).post(form).build();
            getHttpClient().newCall(request).enqueue(new SubscribeCallback(this, this, live, holder));
        }
    }

    void shareLive(Live live) {
        getPushHelper().trackOpenSharePage();
        getPushHelper().trackShareLive();
        final OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // Status 2 uses the living strings and status 0 the upcoming ones; for any other status no
        // title or text is set. When the checked package is installed, the text variant that
        // leaves out the URL is used.
        if (live.getStatus() == 2) {
            oks.setTitle(getString(R.string.share_live_living_title_format, live.getUser().getUsername()));
            if (AppInstallChecker.getInstance(getActivity()).isPackageInstalled("com.sina.weibo")) {
                oks.setText(getString(R.string.share_live_living_content_weibo));
            } else {
                oks.setText(getString(R.string.share_live_living_content_format, live.getCanonicalUrl()));
            }
        }
        if (live.getStatus() == 0) {
            oks.setTitle(getString(R.string.share_live_upcoming_title_format, live.getUser().getDisplayName()));
            if (AppInstallChecker.getInstance(getActivity()).isPackageInstalled("com.sina.weibo")) {
                oks.setText(getString(R.string.share_live_upcoming_content_weibo));
            } else {
                oks.setText(getString(R.string.share_live_upcoming_content_format, live.getCanonicalUrl()));
            }
        }
        // The title URL, URL and image are set for every status.
        oks.setTitleUrl(live.getCanonicalUrl());
        oks.setUrl(live.getCanonicalUrl());
        oks.setImageUrl(live.getCover());
        oks.show(getActivity());
    }

    void confirmDelete(Live live) {
        Bundle extra = new Bundle();
        extra.putParcelable("bundle_live", live);
        // Request code 111 ties the dialog's result back to the matching case in onFragmentResult.
        AlertDialogBuilder builder = new AlertDialogBuilder(this, 111);
        builder.setExtras(extra);
        builder.setMessage(R.string.dialog_confirm_delete).show();
    }

    private void deleteLive(Live live) {
        getPushHelper().trackDeleteLiveTrailer();
        FormBody form = new ParamsBuilder().add("live_id", String.valueOf(live.getId())).build();
        String url = ApiUrl.buildApiUrl(getActivity(), "/v1/live/delete");
        HttpRequest request = new HttpClientBuilder(getActivity()).newRequest().url(url).post(form).build();
        getHttpClient().newCall(request).enqueue(new DeleteLiveCallback(this, this, live));
    }
}
