/*
 * Stand-in for the native player's media source: the URL and the transfer options the native
 * player took; only the URL matters here.
 */
package com.letvcloud.cmf;

public class MediaSource {
  String source;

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
  }
}
