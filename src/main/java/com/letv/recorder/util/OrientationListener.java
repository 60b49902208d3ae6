/*
 * Callback receiving the clock's time in milliseconds after each tick.
 */
package com.letv.recorder.util;

/**
 * 时钟滴答监听器
 */
public interface OrientationListener {
	void onTick(long time);

}
