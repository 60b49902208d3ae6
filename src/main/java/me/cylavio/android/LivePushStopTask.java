/*
 * Runnable that stops the push stream through the push activity's stopPush when a handler runs it.
 */
package me.cylavio.android;

import me.cylavio.android.app.LetvLivePushActivity;

public class LivePushStopTask implements Runnable {
    final LetvLivePushActivity activity;

    public LivePushStopTask(LetvLivePushActivity letvLivePushActivity) {
        this.activity = letvLivePushActivity;
    }

    @Override
    public void run() {
        LetvLivePushActivity.stopPush(this.activity);
    }
}
