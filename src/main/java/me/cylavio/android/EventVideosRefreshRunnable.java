/*
 * Shows the refresh spinner only while the video list is still empty. The load callback removes
 * this runnable from the refresh layout once a page arrives.
 */
package me.cylavio.android;

import me.cylavio.android.app.UserEventVideosActivity;

public class EventVideosRefreshRunnable implements Runnable {

    final UserEventVideosActivity activity;

    public EventVideosRefreshRunnable(UserEventVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UserEventVideosActivity.getVideos(activity).isEmpty()) {
            UserEventVideosActivity.getRefreshLayout(activity).setRefreshing(true);
        }
    }

}
