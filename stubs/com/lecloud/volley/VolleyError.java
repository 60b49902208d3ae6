/*
 * Part of the small Volley copy: a request's failure, with the response when there was one.
 */
package com.lecloud.volley;

public class VolleyError extends Exception {
  public final NetworkResponse networkResponse;

  public VolleyError() {
    networkResponse = null;
  }

  public VolleyError(NetworkResponse response) {
    networkResponse = response;
  }

  public VolleyError(String message) {
    super(message);
    networkResponse = null;
  }

  public VolleyError(String message, Throwable cause) {
    super(message, cause);
    networkResponse = null;
  }

  public VolleyError(Throwable cause) {
    super(cause);
    networkResponse = null;
  }
}
