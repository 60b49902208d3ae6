/*
 * Groups the cover display settings of an activity: one logo, one loading image and a list of
 * watermarks, each described by a WaterConfig. It is plain data with getters and setters, and
 * every field stays null until it is set.
 */
package com.lecloud.entity;

import java.util.List;

public class CoverConfig {
	private WaterConfig logoConfig;
	private List<WaterConfig> waterMarks;
	private WaterConfig loadingConfig;

	public WaterConfig getLogoConfig() {
		return logoConfig;
	}

	public void setLogoConfig(WaterConfig logoConfig) {
		this.logoConfig = logoConfig;
	}

	public WaterConfig getLoadingConfig() {
		return loadingConfig;
	}

	public void setLoadingConfig(WaterConfig loadingConfig) {
		this.loadingConfig = loadingConfig;
	}

	public List<WaterConfig> getWaterMarks() {
		return waterMarks;
	}

	public void setWaterMarks(List<WaterConfig> waterMarks) {
		this.waterMarks = waterMarks;
	}

}
