/*
 * Runs when the stream is being recorded: the server is told the live is open, the live
 * controls show and the waiting dialog goes.
 */
package me.cylavio.android.app;

class RecordingStartTask implements Runnable {
    final LivePushActivity activity;

    RecordingStartTask(LivePushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.notifyLiveOpened();
        activity.updateControls();
        if (activity.waitingDialog != null) {
            activity.waitingDialog.dismissAllowingStateLoss();
        }
    }
}
