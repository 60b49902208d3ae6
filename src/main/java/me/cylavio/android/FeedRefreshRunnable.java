/*
 * Turns on the refresh spinner only while no feeds are loaded. The feed list callback removes this
 * runnable and hides the spinner when data arrives.
 */
package me.cylavio.android;

import me.cylavio.android.app.UserFeedActivity;

public class FeedRefreshRunnable implements Runnable {

    final UserFeedActivity activity;

    public FeedRefreshRunnable(UserFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UserFeedActivity.getFeeds(activity).isEmpty()) {
            UserFeedActivity.getRefreshLayout(activity).setRefreshing(true);
        }
    }

}
