/*
 * Runnable that turns on the refresh spinner of EventVideoListActivity only while its video list
 * is empty.
 */
package me.cylavio.android;

import me.cylavio.android.app.EventVideoListActivity;

public class EventVideoRefreshTask implements Runnable {
    final EventVideoListActivity activity;

    public EventVideoRefreshTask(EventVideoListActivity vl) {
        activity = vl;
    }

    @Override
    public void run() {
        if (EventVideoListActivity.getVideos(activity).isEmpty())
            EventVideoListActivity.getRefreshLayout(activity).setRefreshing(true);
    }
}
