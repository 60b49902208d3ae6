/*
 * A Runnable that turns on the refresh spinner only while the activity has no videos, so a late
 * run after data has arrived shows nothing.
 */
package me.cylavio.android;

import me.cylavio.android.app.CategoryVideosActivity;

public class CategoryVideosRefresher implements Runnable {

    final CategoryVideosActivity activity;

    public CategoryVideosRefresher(CategoryVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (CategoryVideosActivity.getVideos(activity).isEmpty()) {
            CategoryVideosActivity.getRefreshLayout(activity).setRefreshing(true);
        }
    }
}
