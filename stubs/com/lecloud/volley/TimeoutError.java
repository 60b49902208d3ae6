/*
 * Part of the small Volley copy: the request timed out.
 */
package com.lecloud.volley;

public class TimeoutError extends VolleyError {

  public TimeoutError() {
  }

  public TimeoutError(NetworkResponse response) {
    super(response);
  }
}
