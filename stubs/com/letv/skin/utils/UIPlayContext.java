/*
 * Stand-in for the Letv player skin's build settings.
 */
package com.letv.skin.utils;

/**
 * Keeps the settings; only the activity id reads back.
 */
public class UIPlayContext {
  public boolean isPanoVideo;
  private int skinBuildType;
  private int screenResolution;
  private String activityId;

  public void setSkinBuildType(int skinBuildType) {
    this.skinBuildType = skinBuildType;
  }

  public void setScreenResolution(int screenResolution) {
    this.screenResolution = screenResolution;
  }

  public void setActivityId(String activityId) {
    this.activityId = activityId;
  }

  public String getActivityId() {
    return activityId;
  }
}
