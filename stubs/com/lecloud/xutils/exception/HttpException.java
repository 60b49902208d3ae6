/*
 * Part of the small xUtils copy: a failed request.
 */
package com.lecloud.xutils.exception;

public class HttpException extends Exception {

  public HttpException(Throwable cause) {
    super(cause);
  }
}
