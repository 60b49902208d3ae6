/*
 * Runnable that starts the push stream through the push activity's startPush when a handler runs
 * it.
 */
package me.cylavio.android;

import me.cylavio.android.app.LetvLivePushActivity;

public class LivePushStartTask implements Runnable {
    final LetvLivePushActivity activity;

    public LivePushStartTask(LetvLivePushActivity letvLivePushActivity) {
        this.activity = letvLivePushActivity;
    }

    @Override
    public void run() {
        LetvLivePushActivity.startPush(this.activity);
    }
}
