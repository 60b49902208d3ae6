/*
 * Timer task that advances OrientationManager's clock by five seconds per run, then reports the
 * new time to every registered listener.
 */
package com.letv.recorder.util;

import java.util.TimerTask;

final class ClockTask extends TimerTask {

	final OrientationManager clock;
	
	ClockTask(OrientationManager clock) {
		this.clock = clock;
	}

	@Override
	public final void run() {
		clock.time += 5 * 1000;

		for (OrientationListener listener : clock.listeners) {
			listener.onTick(clock.time);
		}
	}

}
