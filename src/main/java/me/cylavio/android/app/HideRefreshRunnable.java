/*
 * Stops the live list's refresh indicator once an on-air load has had its moment.
 */
package me.cylavio.android.app;

class HideRefreshRunnable implements Runnable {
    final LiveListActivity activity;

    HideRefreshRunnable(LiveListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
    }
}
