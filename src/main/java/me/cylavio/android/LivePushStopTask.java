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
        if (LetvLivePushActivity.getStopCallback(this.activity) != null) {
            LetvLivePushActivity.getStopCallback(this.activity).onStopped();
        }
    }
}
