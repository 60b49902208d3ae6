package me.cylavio.android;

/**
 * Delayed by OnAirListFragment.loadLives; turns the spinner on only while no items are shown, so
 * reloads over existing rows show none.
 */
class RefreshRunnable2 implements Runnable {

    final OnAirListFragment fragment;

    RefreshRunnable2(OnAirListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.adapter.isEmpty()) {
            fragment.refreshLayout.setRefreshing(true);
        }
    }
}
