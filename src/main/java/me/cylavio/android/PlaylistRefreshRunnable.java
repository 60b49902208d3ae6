/*
 * Shows the playlist screen's refresh spinner, but only while the adapter holds no items.
 * PlaylistCallback removes this task from the refresh layout after a load.
 */
package me.cylavio.android;

import me.cylavio.android.app.PlaylistListActivity;

public class PlaylistRefreshRunnable implements Runnable {

    final PlaylistListActivity activity;

    public PlaylistRefreshRunnable(PlaylistListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (PlaylistListActivity.getAdapter(activity).isEmpty()) {
            PlaylistListActivity.getRefreshLayout(activity).setRefreshing(true);
        }
    }
}
