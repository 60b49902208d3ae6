/*
 * Ticks the push screen's live duration once a second.
 */
package me.cylavio.android.app;

class DurationTask implements Runnable {
    final LivePushActivity activity;

    DurationTask(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateDuration();
    }
}
