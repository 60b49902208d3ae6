/*
 * Part of the small Volley copy: the server has no such resource (404).
 */
package com.lecloud.volley;

public class NotFoundError extends VolleyError {

  public NotFoundError() {
  }

  public NotFoundError(NetworkResponse response) {
    super(response);
  }
}
