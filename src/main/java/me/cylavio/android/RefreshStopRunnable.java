/*
 * Turns off the playlist screen's refresh spinner when run, through the layout the activity
 * exposes. Running it while the spinner is already off changes nothing.
 */
package me.cylavio.android;

import me.cylavio.android.app.PlaylistViewActivity;

/**
 * Stops the playlist screen's refresh spinner.
 */
public class RefreshStopRunnable implements Runnable {
    final PlaylistViewActivity activity;

    public RefreshStopRunnable(PlaylistViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PlaylistViewActivity.getRefreshLayout(activity).setRefreshing(false);
    }
}
