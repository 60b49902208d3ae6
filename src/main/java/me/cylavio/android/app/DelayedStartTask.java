/*
 * Checks five seconds after the stream was started that it is being recorded, and restarts it
 * if not.
 */
package me.cylavio.android.app;

class DelayedStartTask implements Runnable {
    final LivePushActivity activity;

    DelayedStartTask(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.streaming != null && !activity.streaming.isRecording()) {
            activity.streaming.restart();
        }
    }
}
