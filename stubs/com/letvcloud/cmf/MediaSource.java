/*
 * Stand-in for the native player's media source: the URL and the transfer options the native
 * player took; only the URL and whether it is a dispatch address (other "direct=0") matter here.
 */
package com.letvcloud.cmf;

public class MediaSource {
  String source;
  boolean dispatch;

  public void setSource(String source) {
    this.source = source;
  }

  public void setTransfer(boolean transfer) {
  }

  public void setEncrypt(boolean encrypt) {
  }

  public void setOverLoadProtect(boolean protect) {
  }

  public void setOther(String other) {
    dispatch = other.contains("direct=0");
  }
}
