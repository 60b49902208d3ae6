package me.cylavio.android;

import me.cylavio.android.app.TaggedUserListActivity;

/**
 * Shows the refresh spinner of the tagged users screen while a page is still on its way.
 */
public class RefreshTask implements Runnable {
    final TaggedUserListActivity activity;

    public RefreshTask(TaggedUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        TaggedUserListActivity.getRefreshLayout(activity).setRefreshing(true);
    }
}
