/*
 * Stand-in for the WeChat SDK's response base: the error code (0 is success).
 */
package com.tencent.mm.sdk.openapi;

public class BaseResp {
  public int errCode;

  public interface ErrCode {
    int ERR_OK = 0;
  }
}
