/*
 * Timer task that passes each tick to the logger's executor as a FileRefreshTask, off the timer
 * thread.
 */
package com.letv.recorder.util;

import java.util.TimerTask;

final class PeriodicFileCheckTask extends TimerTask {
    final FileLogger owner;

    PeriodicFileCheckTask(FileLogger owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.executor.execute(new FileRefreshTask(this));
    }
}
