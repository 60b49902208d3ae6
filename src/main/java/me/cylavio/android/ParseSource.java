/*
 * A response to an HttpRequest: its status and body.
 */
package me.cylavio.android;

import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

public class ParseSource {
  private final HttpRequest request;
  private final Response response;

  ParseSource(HttpRequest request, Response response) {
    this.request = request;
    this.response = response;
  }

  public boolean isSuccessful() {
    return response.isSuccessful();
  }

  public ResponseBody body() {
    return response.body();
  }

  /** The request this answers. */
  public HttpRequest getCallback() {
    return request;
  }
}
