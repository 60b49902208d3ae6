/*
 * Receives the recorder's machine-list answer for the push screen and handles it on the UI thread.
 * It tries to take machine 0: on success it publishes the stream, marks the activity as pushing
 * and posts the activity's published task; if the machine is taken it only logs a warning. A
 * failed request is logged and reported through onMachineFailed.
 */
package me.cylavio.android;

import com.letv.recorder.bean.LivesInfo;
import com.letv.recorder.callback.LetvRecorderCallback;

import java.util.ArrayList;

import me.cylavio.android.app.LetvLivePushActivity;

public class MachineSelectCallback implements LetvRecorderCallback {
    final LetvLivePushActivity activity;

    public MachineSelectCallback(LetvLivePushActivity letvLivePushActivity) {
        this.activity = letvLivePushActivity;
    }

    // The recorder calls back on its request thread; the screen is updated on the main thread.
    @Override
    public void onSucess(final Object obj) {
        this.activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                // The recorder returns the list as a plain Object, so it is cast back to a list
                // here.
                handleMachines((ArrayList) obj);
            }
        });
    }

    @Override
    public void onFailed(int i, String str) {
        Logger.debugFormatted("handleMachine.onFailed: %s", str);
        this.activity.runOnUiThread(new Runnable() {
            @Override public void run() {
                LetvLivePushActivity.onMachineFailed(activity);
            }
        });
    }

    public void handleMachines(ArrayList<LivesInfo> arrayList) {
        // A false return from selectMachine(0) is treated as an occupied channel, and nothing is
        // published.
        if (LetvLivePushActivity.getRecorder(this.activity).selectMachine(0)) {
            LetvLivePushActivity.getRecorder(this.activity).publish();
            LetvLivePushActivity.setPushing(this.activity, true);
            this.activity.mainHandler.post(LetvLivePushActivity.getPublishedTask(this.activity));
            Logger.info("Live push stream started");
            return;
        }
        Logger.warn("Live push channel occupied");
    }
}
