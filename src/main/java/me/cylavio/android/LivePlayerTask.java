/*
 * Runnable that calls the player activity's refreshWatchTime each time a handler runs it.
 */
package me.cylavio.android;

import me.cylavio.android.app.LetvLivePlayerActivity;

public class LivePlayerTask implements Runnable {
    final LetvLivePlayerActivity activity;

    public LivePlayerTask(LetvLivePlayerActivity letvLivePlayerActivity) {
        this.activity = letvLivePlayerActivity;
    }

    @Override
    public void run() {
        LetvLivePlayerActivity.refreshWatchTime(this.activity);
    }
}
