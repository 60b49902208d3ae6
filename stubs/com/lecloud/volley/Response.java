/*
 * Part of the small Volley copy: the parsed result of a request, or its error.
 */
package com.lecloud.volley;

public class Response<T> {
  public final T result;
  public final VolleyError error;

  public interface ErrorListener {
    void onErrorResponse(VolleyError error);
  }

  private Response(T result, VolleyError error) {
    this.result = result;
    this.error = error;
  }

  public static <T> Response<T> success(T result, Object cacheEntry) {
    return new Response<>(result, null);
  }

  public static <T> Response<T> error(VolleyError error) {
    return new Response<>(null, error);
  }

  public boolean isSuccess() {
    return error == null;
  }
}
