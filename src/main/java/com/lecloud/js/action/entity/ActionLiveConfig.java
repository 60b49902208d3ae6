/*
 * Holds the activity-page configuration that ActionConfigParser fills through Gson. Gson matches
 * JSON keys to these field names, so renaming a field changes which key is read. Every value,
 * including the show or hide flags and the watermark position, is kept as a String exactly as
 * received. No field is validated or given a default, so any key absent from the JSON stays null.
 * The class only stores and returns values; it makes no decisions.
 */
package com.lecloud.js.action.entity;

/**
 * @Description 活动页，配置信息返回数据
 */
public class ActionLiveConfig {

	/** 是否展示水印 */
	private String watermarkStatus;

	/** 水印链接地址 */
	private String watermarkUrl;

	/** 水印展示位置 */
	private String watermarkPos;

	/** 直播间图标图片地址 */
	private String logoUrl;

	/** 直播间图标是否展示 */
	private String logoStatus;

	/** 是否显示分享按钮 */
	private String shareStatus;

	/** 是否显示在线人数 */
	private String personNumStatus;

	/** 首次进入loading的加载图片地址 */
	private String loadingPicUrl;

	/** 首次进入loading的加载图片的展示状态 */
	private String loadingPicStatus;

	/**
	 * Each getter returns the value Gson or a setter stored, or null when the key was absent from
	 * the response.
	 */
	public String getWatermarkStatus() {
		return watermarkStatus;
	}

	public void setWatermarkStatus(String watermarkStatus) {
		this.watermarkStatus = watermarkStatus;
	}

	public String getWatermarkUrl() {
		return watermarkUrl;
	}

	public void setWatermarkUrl(String watermarkUrl) {
		this.watermarkUrl = watermarkUrl;
	}

	public String getWatermarkPos() {
		return watermarkPos;
	}

	public void setWatermarkPos(String watermarkPos) {
		this.watermarkPos = watermarkPos;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getLogoStatus() {
		return logoStatus;
	}

	public void setLogoStatus(String logoStatus) {
		this.logoStatus = logoStatus;
	}

	public String getShareStatus() {
		return shareStatus;
	}

	public void setShareStatus(String shareStatus) {
		this.shareStatus = shareStatus;
	}

	public String getPersonNumStatus() {
		return personNumStatus;
	}

	public void setPersonNumStatus(String personNumStatus) {
		this.personNumStatus = personNumStatus;
	}

	public String getLoadingPicUrl() {
		return loadingPicUrl;
	}

	public void setLoadingPicUrl(String loadingPicUrl) {
		this.loadingPicUrl = loadingPicUrl;
	}

	public String getLoadingPicStatus() {
		return loadingPicStatus;
	}

	public void setLoadingPicStatus(String loadingPicStatus) {
		this.loadingPicStatus = loadingPicStatus;
	}

	/**
	 * Builds a one-line string for logging. The three fields logoStatus, personNumStatus and
	 * loadingPicStatus are appended without quotes, while the others are wrapped in single quotes,
	 * and null values print as null.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("ActionLiveConfig{");
		builder.append("watermarkStatus='").append(watermarkStatus).append('\'');
		builder.append(", watermarkUrl='").append(watermarkUrl).append('\'');
		builder.append(", watermarkPos='").append(watermarkPos).append('\'');
		builder.append(", logoUrl='").append(logoUrl).append('\'');
		builder.append(", logoStatus=").append(logoStatus);
		builder.append(", shareStatus='").append(shareStatus).append('\'');
		builder.append(", personNumStatus=").append(personNumStatus);
		builder.append(", loadingPicUrl='").append(loadingPicUrl).append('\'');
		builder.append(", loadingPicStatus=").append(loadingPicStatus);
		builder.append('}');
		return builder.toString();
	}

}
