/*
 * Part of the stand-ins' transport: the video cloud's hosts come from a setting. When the system
 * property lecloud.base.url is set (say http://127.0.0.1:8080), it replaces the scheme, host and
 * port of every URL the SDK's requests go to; the path and query stay.
 */
package com.lecloud.volley.toolbox;

import java.net.URI;

public class HostSetting {

  public static String resolve(String url) {
    String base = System.getProperty("lecloud.base.url");
    if (base == null || url == null) {
      return url;
    }
    try {
      URI uri = new URI(url);
      String rest = uri.getRawPath() == null ? "" : uri.getRawPath();
      if (uri.getRawQuery() != null) {
        rest += "?" + uri.getRawQuery();
      }
      return base.replaceAll("/+$", "") + rest;
    } catch (Exception e) {
      return url;
    }
  }
}
