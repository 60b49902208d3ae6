/*
 * Builds an HttpRequest: headers, URL and a form or multipart body to post.
 */
package me.cylavio.android;

import com.squareup.okhttp.Request;

public class ApiRequestBuilder {
  private final Request.Builder builder = new Request.Builder();

  public ApiRequestBuilder header(String name, String value) {
    builder.header(name, value);
    return this;
  }

  public ApiRequestBuilder url(String url) {
    builder.url(url);
    return this;
  }

  public ApiRequestBuilder post(FormBody body) {
    builder.post(body.body);
    return this;
  }

  public ApiRequestBuilder get() {
    builder.get();
    return this;
  }

  public HttpRequest build() {
    return new HttpRequest(builder.build());
  }
}
