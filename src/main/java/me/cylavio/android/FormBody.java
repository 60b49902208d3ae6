/*
 * A request body: a form from ParamsBuilder, a multipart form from FormBuilder, or a file or
 * bytes of a given media type.
 */
package me.cylavio.android;

import com.squareup.okhttp.RequestBody;

import java.io.File;

public class FormBody {
  final RequestBody body;

  FormBody(RequestBody body) {
    this.body = body;
  }

  public static FormBody create(MediaType type, File file) {
    return new FormBody(RequestBody.create(type.type, file));
  }

  public static FormBody create(MediaType type, byte[] bytes) {
    return new FormBody(RequestBody.create(type.type, bytes));
  }
}
