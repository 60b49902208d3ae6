/*
 * Posted by loadFeeds with a 250 ms delay; it turns on the spinner only while no feeds are shown,
 * so reloading a filled list stays quiet.
 */
package me.cylavio.android;

/**
 * Shows the refresh indicator while the feed list is still empty.
 */
class ShowRefreshRunnable implements Runnable {

    final FeedListFragment fragment;

    ShowRefreshRunnable(FeedListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.feeds.isEmpty()) {
            fragment.refreshLayout.setRefreshing(true);
        }
    }

}
