/*
 * Ticks the live player's watch time once a second.
 */
package me.cylavio.android.app;

class WatchTimeTask implements Runnable {
    final LivePlayerActivity activity;

    WatchTimeTask(LivePlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LivePlayerActivity.runWatchTimeUpdate(activity);
    }
}
