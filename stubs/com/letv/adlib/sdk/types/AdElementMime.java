/*
 * Stand-in for the ad SDK's ad: its media URL, its length in seconds and where a tap leads.
 */
package com.letv.adlib.sdk.types;

public class AdElementMime {
  public String mediaFileUrl;
  public int duration;
  public String clickThrough;
  public String shortPath;

  public String getShortPath() {
    return shortPath;
  }

  public String getClickThrough() {
    return clickThrough;
  }
}
