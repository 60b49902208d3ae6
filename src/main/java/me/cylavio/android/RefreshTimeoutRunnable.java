/*
 * Turns off the refresh spinner of VideoListActivity when run, through the layout the activity
 * exposes. Running it while the spinner is already off changes nothing.
 */
package me.cylavio.android;

import me.cylavio.android.app.VideoListActivity;

/**
 * Stops VideoListActivity's refresh spinner.
 */
public class RefreshTimeoutRunnable implements Runnable {
    final VideoListActivity activity;

    public RefreshTimeoutRunnable(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        VideoListActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
