/*
 * Part of the small Volley copy: the server refused the credentials (401 or 403).
 */
package com.lecloud.volley;

public class AuthFailureError extends VolleyError {

  public AuthFailureError() {
  }

  public AuthFailureError(NetworkResponse response) {
    super(response);
  }
}
