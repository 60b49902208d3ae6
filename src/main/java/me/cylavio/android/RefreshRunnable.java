/*
 * Delayed task that shows the refresh spinner only while the activity's video has still not
 * loaded.
 */
package me.cylavio.android;

class RefreshRunnable implements Runnable {

  final VideoActivity activity;

  RefreshRunnable(VideoActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    if (activity.video == null) {
      activity.refreshLayout.setRefreshing(true);
    }
  }
}
