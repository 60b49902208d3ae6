/*
 * Delayed check that shows the refresh spinner when videos or sliders are still empty after the
 * wait set by loadRecommend.
 */
package me.cylavio.android;

class RecommendRefreshRunnable implements Runnable {

    RecommendRefreshRunnable(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.videos.isEmpty() || fragment.sliders.isEmpty()) {
            fragment.refreshLayout.setRefreshing(true);
        }
    }

    final RecommendFragment fragment;
}
