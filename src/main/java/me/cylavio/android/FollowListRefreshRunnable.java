/*
 * Turns on the pull-to-refresh spinner only while the user list is still empty, so a list that
 * already shows rows is left as it is.
 */
package me.cylavio.android;

import me.cylavio.android.app.FollowListActivity;

public class FollowListRefreshRunnable implements Runnable {
    final FollowListActivity activity;

    public FollowListRefreshRunnable(FollowListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (FollowListActivity.getUsers(activity).isEmpty())
            FollowListActivity.getRefreshLayout(activity).setRefreshing(true);
    }
}
