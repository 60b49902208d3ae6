/*
 * A delayed task from loadLives that turns on the refresh spinner only when the live list is still
 * empty.
 */
package me.cylavio.android;

class RefreshIndicatorTask implements Runnable {

    final LiveListFragment fragment;

    RefreshIndicatorTask(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.lives.isEmpty()) {
            fragment.refreshLayout.setRefreshing(true);
        }
    }
}
