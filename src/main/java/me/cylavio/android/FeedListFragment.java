/*
 * Shows a paged, filtered list of feed items and sends every network action on them. loadFeeds
 * posts a delayed spinner, picks a page number and enqueues a request. Its FeedLoadCallback fills
 * feeds, advances loadedPageNo and notifies the adapter, and FeedScrollListener2 calls
 * loadFeeds(true) near the end of the list. The page fields, hasMore and feeds are state shared
 * with those callbacks and listeners, so the views and feeds must exist before the first load.
 * Delete, subscribe and like requests change local state only in their callbacks, after the server
 * answers.
 */
package me.cylavio.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.ArrayList;

import me.cylavio.android.app.SettingsActivity;
import me.cylavio.android.model.Feed;
import me.cylavio.android.model.Live;
import me.cylavio.android.model.Video;

/**
 * Shows the user's feed stream.
 */
public class FeedListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    // page number of the last loaded page
    int loadedPageNo = -1;
    // page number of the page being requested
    int nextPageNo = -1;
    /**
     * Set from each feed response; while it is false, scrolling never requests more, and
     * updatePageNo always restarts at page 0.
     */
    boolean hasMore = false;
    boolean loading = false;
    boolean refreshEnabled = true;
    /**
     * Holds only feeds whose type passes isFeedTypeShown; a fresh load clears it, a load-more
     * appends to it, and ShowRefreshRunnable checks whether it is empty.
     */
    ArrayList<Feed> feeds;
    SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    FeedAdapter2 adapter;
    FeedLayoutManager layoutManager;
    /**
     * A single shared instance, so FeedLoadCallback can cancel exactly the runnable that loadFeeds
     * posted.
     */
    final Runnable showRefreshRunnable = new ShowRefreshRunnable(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View view = inflater.inflate(R.layout.f_feed_list, container, false);

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.frag_feed_list_refresh);
        refreshLayout.setOnRefreshListener(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.frag_feed_list_recycler);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The scroll listener reads layoutManager on every scroll, so it is assigned before the
        // listener is installed.
        layoutManager = new FeedLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        setupScrollListener();

        // feeds must exist before loadFeeds, because the posted ShowRefreshRunnable and the
        // response callback both use it.
        feeds = new ArrayList<>();
        adapter = new FeedAdapter2(this);
        recyclerView.setAdapter(adapter);

        loadFeeds(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        AnalyticsTracker.onPageStart("User_Feed_List_Page");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd("User_Feed_List_Page");
    }

    /**
     * Picks the next page when loading more, otherwise starts again from the first page.
     */
    private void updatePageNo(boolean loadMore) {
        // Without more pages, a load-more falls back to page 0; for example, loadedPageNo 2 with
        // hasMore true gives nextPageNo 3, while a refresh gives 0.
        if (hasMore && loadMore) {
            nextPageNo = loadedPageNo + 1;
        } else {
            nextPageNo = 0;
        }
    }

    private void setupScrollListener() {
        recyclerView.setOnScrollListener(new FeedScrollListener2(this));
    }

    void loadFeeds(boolean loadMore) {
        // shows the refresh indicator only if the request takes a while
        refreshLayout.postDelayed(showRefreshRunnable, 250);
        updatePageNo(loadMore);

        // Pages are requested 20 items at a time; the type filter in FeedLoadCallback can leave
        // fewer items shown.
        FormBody body = new ParamsBuilder()
                .add("page_no", String.valueOf(nextPageNo))
                .add("page_limit", "20")
                .build();
        String uri = ApiUrl.buildApiUrl(getActivity(), "/v1/user/feed_stream");
        HttpRequest request = new HttpClientBuilder(getActivity())
                .newRequest().url(uri)
                .post(body)
                .build();
        // The fragment is passed both as owner and as ApiTag; loadMore tells the callback whether
        // the old feeds are cleared or kept.
        getHttpClient().newCall(request)
                .enqueue(new FeedLoadCallback(this, this, loadMore));
    }

    /**
     * Only these six type codes are listed; FeedLoadCallback drops every feed whose type is not
     * among them.
     */
    boolean isFeedTypeShown(int feedType) {
        return feedType == 1 ||
                feedType == 2 ||
                feedType == 5 ||
                feedType == 8 ||
                feedType == 10 ||
                feedType == 14;
    }

    /**
     * The feed stays in the list until DeleteFeedCallback removes it after a successful response.
     */
    void deleteFeed(Feed feed) {
        FormBody body = new ParamsBuilder()
                .add("feed_id", String.valueOf(feed.getId()))
                .build();
        String uri = ApiUrl.buildApiUrl(getActivity(), "/v1/user/feed_delete");
        HttpRequest request = new HttpClientBuilder(getActivity())
                .newRequest().url(uri)
                .post(body)
                .build();
        getHttpClient().newCall(request)
                .enqueue(new DeleteFeedCallback(this, this, feed));
    }

    void toggleLiveSubscription(Live live, TextView subscribeButton) {
        // Without a cached user, the login dialog opens and no request is sent.
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            FormBody body = new ParamsBuilder()
                    .add("live_id", String.valueOf(live.getId()))
                    .build();
            // The endpoint is chosen from the current flag, which LiveSubscribeCallback flips only
            // after success; a subscribed live calls unsubscribe.
            String path = live.getHasSubscribed() ? "/v1/live2/unsubscribe" : "/v1/live2/subscribe";
            String uri = ApiUrl.buildApiUrl(getActivity(), path);
            HttpRequest httpRequest = new HttpClientBuilder(getActivity())
                    .newRequest().url(uri)
                    .post(body)
                    .build();
            getHttpClient().newCall(httpRequest)
                    .enqueue(new LiveSubscribeCallback(
                            this, this, live, subscribeButton
                    ));
        }
    }

    void toggleVideoLike(Video video, TextView countTextView, View likeView) {
        if (getCurrentUser() == null) {
            openLoginDialog();
        } else {
            // The like or unlike is recorded in preferences before the request is sent, whatever
            // the request's outcome.
            if (video.getHasLiked()) {
                getPushHelper().trackUnlikeVideo();
            } else {
                getPushHelper().trackLikeVideo();
            }
            FormBody body = new ParamsBuilder()
                    .add("video_id", String.valueOf(video.getVideoId()))
                    .build();
            // After the call, the like state comes from the response in VideoLikeCallback, not
            // from flipping this flag.
            String path = video.getHasLiked() ? "/v1/video/unlike" : "/v1/video/like";

            String uri = ApiUrl.buildApiUrl(getActivity(), path);
            HttpRequest request = new HttpClientBuilder(getActivity())
                    .newRequest().url(uri)
                    .post(body)
                    .build();
            getHttpClient().newCall(request)
                    .enqueue(new VideoLikeCallback(this, this, video, countTextView, likeView));
        }
    }

    /**
     * Records both a video share and a general share before the share dialog opens.
     */
    void shareVideo(Video video) {
        getPushHelper().trackShareVideo();
        getPushHelper().trackOpenSharePage();
        OnekeyShare shareBox = new OnekeyShare();
        shareBox.disableSSOWhenAuthorize();
        shareBox.setTitle(video.getTitle());
        shareBox.setTitleUrl(video.getCanonicalUrl());
        shareBox.setUrl(video.getCanonicalUrl());

        AppInstallChecker checker = AppInstallChecker.getInstance(getActivity());
        // The share text depends on whether the named package is installed; only the other variant
        // receives the canonical URL as a format argument.
        if (checker.isPackageInstalled("com.sina.weibo")) {
            shareBox.setText(getString(R.string.share_video_weibo, video.getTitle()));
        } else {
            shareBox.setText(getString(R.string.share_video, video.getTitle(), video.getCanonicalUrl()));
        }

        shareBox.setImageUrl(video.getSmallScreenshot());
        shareBox.show(getActivity());
    }

    void shareVideoEvent(Video video) {
        getPushHelper().trackShareVideo();
        getPushHelper().trackOpenSharePage();
        OnekeyShare shareBox = new OnekeyShare();
        shareBox.disableSSOWhenAuthorize();
        // The title names the video's user and event, so the video needs both to build it.
        shareBox.setTitle(getString(R.string.share_event_title, video.getUser().getDisplayName(), video.getEvent().getDisplayName()));
        shareBox.setTitleUrl(video.getCanonicalUrl());
        shareBox.setUrl(video.getCanonicalUrl());
        AppInstallChecker checker = AppInstallChecker.getInstance(getActivity());
        if (checker.isPackageInstalled("com.sina.weibo")) {
            shareBox.setText(getString(R.string.share_event_weibo));
        } else {
            shareBox.setText(getString(R.string.share_event, video.getCanonicalUrl()));
        }
        shareBox.setImageUrl(video.getSmallScreenshot());
        shareBox.show(getActivity());
    }

    /**
     * Same flow as shareVideo but for a live: counts a live share and uses the live's cover as the
     * image.
     */
    void shareLive(Live live) {
        getPushHelper().trackShareLive();
        getPushHelper().trackOpenSharePage();
        OnekeyShare shareBox = new OnekeyShare();
        shareBox.disableSSOWhenAuthorize();
        shareBox.setTitle(getString(R.string.share_live_title, live.getUser().getDisplayName()));
        AppInstallChecker checker = AppInstallChecker.getInstance(getActivity());
        if (checker.isPackageInstalled("com.sina.weibo")) {
            shareBox.setText(getString(R.string.share_live_weibo));
        } else {
            shareBox.setText(getString(R.string.share_live, live.getCanonicalUrl()));
        }
        shareBox.setTitleUrl(live.getCanonicalUrl());
        shareBox.setUrl(live.getCanonicalUrl());
        shareBox.setImageUrl(live.getCover());
        shareBox.show(getActivity());
    }

    @Override
    public void onClick(View v) {
        // Only the settings toolbar button is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.toolbar_settings:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * A pull to refresh always reloads from page 0, and the list is cleared when the response
     * arrives.
     */
    @Override
    public void onRefresh() {
        loadFeeds(false);
    }

}
