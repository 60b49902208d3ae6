/*
 * Builds a multipart body of form fields and file parts.
 */
package me.cylavio.android;

import com.squareup.okhttp.MultipartBuilder;

/**
 * Wraps OkHttp's MultipartBuilder. Each add call appends a part in call order and returns this
 * builder for chaining, and build wraps the finished body in a FormBody.
 */
public class FormBuilder {
  /**
   * The multipart form-data media type, to pass to setType.
   */
  public static final MediaType FORM = new MediaType(MultipartBuilder.FORM);
  private final MultipartBuilder builder = new MultipartBuilder();

  public FormBuilder setType(MediaType type) {
    builder.type(type.type);
    return this;
  }

  public FormBuilder addFormField(String name, String value) {
    builder.addFormDataPart(name, value);
    return this;
  }

  /**
   * The file's bytes come from a FormBody, such as one made by FormBody.create from a File.
   */
  public FormBuilder addFilePart(String name, String fileName, FormBody body) {
    builder.addFormDataPart(name, fileName, body.body);
    return this;
  }

  public FormBody build() {
    return new FormBody(builder.build());
  }
}
