/*
 * Part of the small xUtils copy: a response's status and result.
 */
package com.lecloud.xutils.http;

public class ResponseInfo<T> {
  public final int statusCode;
  public final T result;

  public ResponseInfo(int statusCode, T result) {
    this.statusCode = statusCode;
    this.result = result;
  }
}
