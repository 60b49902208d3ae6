/*
 * Part of the small Volley copy: a response's status, headers and body.
 */
package com.lecloud.volley;

import java.util.Map;

public class NetworkResponse {
  public final int statusCode;
  public byte[] data;
  public final Map<String, String> headers;

  public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
    this.statusCode = statusCode;
    this.data = data;
    this.headers = headers;
  }
}
