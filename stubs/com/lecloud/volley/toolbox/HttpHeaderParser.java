/*
 * Part of the small Volley copy: there is no response cache here, so no cache entry is made.
 */
package com.lecloud.volley.toolbox;

import com.lecloud.volley.NetworkResponse;

public class HttpHeaderParser {

  public static Object parseCacheHeaders(NetworkResponse response) {
    return null;
  }
}
