/*
 * When run, turns on the refresh spinner only if the activity's video list is still empty. A list
 * that already has videos leaves the layout as it is.
 */
package me.cylavio.android;

import me.cylavio.android.app.UserVideosActivity;

public class UserVideosRefresher implements Runnable {

    final UserVideosActivity activity;

    public UserVideosRefresher(UserVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (UserVideosActivity.getVideos(activity).isEmpty()) {
            UserVideosActivity.getRefreshLayout(activity).setRefreshing(true);
        }
    }
}
