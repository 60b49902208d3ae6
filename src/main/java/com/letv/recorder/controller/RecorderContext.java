/*
 * Holds two publishing flags, both returned by chainable setters; Publisher reads the orientation
 * flag when sizing and rotating frames.
 */
package com.letv.recorder.controller;

/**
 * 录制时的参数与状态封装
 */
public class RecorderContext {

	public boolean isUseStreamUtils() {
		return useStreamUtils;
	}

	public RecorderContext setUseStreamUtils(boolean useStreamUtils) {
		this.useStreamUtils = useStreamUtils;
		return this;
	}

	private boolean useStreamUtils = true;

	public boolean isUseLanscape() {
		return useLandscape;
	}

	public RecorderContext setUseLanscape(boolean useLandscape) {
		this.useLandscape = useLandscape;
		return this;
	}

	/**
	 * Default false means portrait, so Publisher swaps frame dimensions and rotates frames.
	 */
	private boolean useLandscape = false;
}
