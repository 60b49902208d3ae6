/*
 * Part of the small xUtils copy: the request methods.
 */
package com.lecloud.xutils.http.client;

public class HttpRequest {
  public enum HttpMethod {
    GET, POST
  }
}
