/*
 * A built request, made by ApiRequestBuilder.
 */
package me.cylavio.android;

import com.squareup.okhttp.Request;

public class HttpRequest {
  final Request request;

  HttpRequest(Request request) {
    this.request = request;
  }

  @Override public String toString() {
    return request.toString();
  }
}
