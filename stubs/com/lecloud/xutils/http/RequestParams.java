/*
 * Part of the small xUtils copy: the fields of a form post.
 */
package com.lecloud.xutils.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams {
  private final Map<String, String> body = new LinkedHashMap<>();

  public void addBodyParameter(String name, String value) {
    // A repeated name replaces the earlier value, while xUtils keeps both pairs.
    body.put(name, value);
  }

  String encode() throws UnsupportedEncodingException {
    StringBuilder text = new StringBuilder();
    for (Map.Entry<String, String> field : body.entrySet()) {
      if (text.length() > 0) {
        text.append('&');
      }
      text.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
          .append(URLEncoder.encode(field.getValue(), "UTF-8"));
    }
    return text.toString();
  }
}
