/*
 * Runnable that moves the start screen on by calling StartActivity.startNext for the stored
 * activity.
 */
package me.cylavio.android;

import me.cylavio.android.app.StartActivity;

public class StartRunnable implements Runnable {

    public StartRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        StartActivity.startNext(activity);
    }

    final StartActivity activity;
}
