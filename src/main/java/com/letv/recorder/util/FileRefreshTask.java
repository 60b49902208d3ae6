/*
 * Runs on the logger's executor each time the periodic check fires. If the logger's log file
 * exists, it reruns initialize() and stores the result as currentFile. Any exception is printed
 * and logged rather than thrown.
 */
package com.letv.recorder.util;

import android.util.Log;

final class FileRefreshTask implements Runnable {
    final PeriodicFileCheckTask timerTask;

    FileRefreshTask(PeriodicFileCheckTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public final void run() {
        try {
            if (this.timerTask.owner.getLogFile() != null && this.timerTask.owner.getLogFile().exists()) {
                this.timerTask.owner.currentFile = this.timerTask.owner.initialize();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
            Log.e(FileLogger.TAG, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(FileLogger.TAG, e.getMessage());
        }
    }
}
