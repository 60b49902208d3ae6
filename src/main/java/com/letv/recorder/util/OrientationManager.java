/*
 * Process-wide singleton clock: start seeds the time from the system clock if unset, then a Timer
 * thread runs ClockTask every five seconds, which adds five seconds and calls each listener's
 * onTick. time and listeners are package-visible so ClockTask changes them directly; setTime and
 * getTime synchronize on the instance, and registration locks the list.
 */
package com.letv.recorder.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OrientationManager {

    volatile long time;

    volatile List<OrientationListener> listeners = new ArrayList<OrientationListener>();

    /**
     * 用于产生时钟滴答的Timer
     */
    private Timer timer;

    private TimerTask tickTask;

    private volatile static OrientationManager instance;

    private OrientationManager() {
        this.tickTask = new ClockTask(this);
    }

    public static OrientationManager getInstance() {
        // Double-checked locking; the volatile instance makes the fully built object visible to
        // other threads.
        if (null == instance) {
            synchronized (OrientationManager.class) {
                if (null == instance) {
                    instance = new OrientationManager();
                }
            }
        }
        return instance;
    }

    public final synchronized void setTime(long time) {
        this.time = time;
    }

    public final void addListener(OrientationListener listener) {
        synchronized (listeners) {
            // Duplicate registrations are ignored.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public final void removeListener(OrientationListener listener) {
        synchronized (listeners) {
            if (listeners.contains(listener)) {
                listeners.remove(listener);
            }
        }
    }

    public final void start() {
        // A time set through setTime before start is kept; only a non-positive value is replaced.
        if (time <= 0) {
            time = System.currentTimeMillis();
        }

        timer = new Timer("clock");
        // Delay zero runs the first tick at once, so listeners immediately get the seed plus 5000,
        // e.g. T becomes T+5000.
        timer.schedule(tickTask, 0, 5 * 1000);
    }

    public final void stop() {
        timer.cancel();
        // Clearing instance makes the next getInstance build a new manager with its own task.
        instance = null;
    }

    public final synchronized long getTime() {
        return time;
    }
}
