/*
 * A content type for request bodies.
 */
package me.cylavio.android;

public class MediaType {
  final com.squareup.okhttp.MediaType type;

  MediaType(com.squareup.okhttp.MediaType type) {
    this.type = type;
  }

  /**
   * OkHttp's parse result is wrapped as is, even when it is null.
   */
  public static MediaType parse(String value) {
    return new MediaType(com.squareup.okhttp.MediaType.parse(value));
  }
}
