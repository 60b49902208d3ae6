/*
 * Part of the small Volley copy: how long a request may take and how often it is tried again.
 */
package com.lecloud.volley;

public interface RetryPolicy {
  int getCurrentTimeout();

  int getCurrentRetryCount();

  void retry(VolleyError error) throws VolleyError;
}
