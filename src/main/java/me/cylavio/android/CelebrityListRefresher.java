/*
 * A Runnable that shows the refresh spinner only while the activity's current page equals -1; once
 * a callback has stored another page, it does nothing.
 */
package me.cylavio.android;

import me.cylavio.android.app.CelebrityListActivity;

public class CelebrityListRefresher implements Runnable {

    final CelebrityListActivity activity;

    public CelebrityListRefresher(CelebrityListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CelebrityListActivity.getCurrentPage(activity) == -1) {
            CelebrityListActivity.getRefreshLayout(activity).setRefreshing(true);
        }
    }
}
