/*
 * Builds a url-encoded form body from name and value pairs.
 */
package me.cylavio.android;

import com.squareup.okhttp.FormEncodingBuilder;

public class ParamsBuilder {
  private final FormEncodingBuilder builder = new FormEncodingBuilder();

  public ParamsBuilder add(String name, String value) {
    builder.add(name, value);
    return this;
  }

  public FormBody build() {
    return new FormBody(builder.build());
  }
}
