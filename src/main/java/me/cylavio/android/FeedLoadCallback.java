/*
 * Parses one feed stream page into the fragment's shared state: it updates hasMore, clears or
 * keeps the old feeds, keeps only the shown types and marks the page loaded. It then refreshes the
 * adapter and either chains the next page or stops the spinner.
 */
package me.cylavio.android;

import java.lang.reflect.Type;
import java.util.ArrayList;

import me.cylavio.android.model.Feed;
import me.cylavio.android.model.FeedResult;
import me.cylavio.android.model.HttpResult;

/**
 * Handles the feed stream response.
 */
class FeedLoadCallback extends ApiCallback {

    final FeedListFragment fragment;
    final boolean append;

    FeedLoadCallback(FeedListFragment fragment, ApiTag tag, boolean append) {
        super(tag);
        this.fragment = fragment;
        this.append = append;
    }

    @Override
    public void onSuccess(String responseBody) {
        Type feedTypeToken = new FeedResultTypeToken(this).getType();
        HttpResult<FeedResult> feedResultHttpResult
                = fragment.getGson().fromJson(responseBody, feedTypeToken);

        fragment.hasMore = feedResultHttpResult.getResult().getHasMore();
        ArrayList<Feed> feeds = feedResultHttpResult.getResult().getFeeds();
        if (!append) {
            fragment.feeds.clear();
        }

        // keep only the feed types the list can show
        for (int i = 0; i < feeds.size(); i++) {
            Feed feed = feeds.get(i);

            if (fragment.isFeedTypeShown(feed.getFeedType())) {
                fragment.feeds.add(feed);
            }
        }

        // Marking the page as loaded here is what lets FeedScrollListener2 request the following
        // page.
        fragment.loadedPageNo = fragment.nextPageNo;

        fragment.adapter.notifyDataSetChanged();
        // too few items to fill the list: fetch the next page right away
        if (fragment.feeds.size() <= 5 && fragment.hasMore) {
            // For example, a first page that keeps 3 of 20 items and has more pages loads page 1
            // at once; the spinner stops only once more than 5 items are kept or no pages
            // remain.
            fragment.loadFeeds(true);
        } else {
            fragment.refreshLayout.removeCallbacks(fragment.showRefreshRunnable);
            fragment.refreshLayout.setRefreshing(false);
        }
    }

}
