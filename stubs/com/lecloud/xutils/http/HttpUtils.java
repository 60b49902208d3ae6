/*
 * Small working version of the xUtils copy the LeCloud SDK shipped (com.lecloud.xutils): form
 * posts and file downloads over HttpURLConnection on a worker thread, answered on the main thread.
 * The video cloud's hosts come from the setting (see com.lecloud.volley.toolbox.HostSetting).
 */
package com.lecloud.xutils.http;

import android.os.Handler;
import android.os.Looper;

import com.lecloud.volley.toolbox.HostSetting;
import com.lecloud.xutils.exception.HttpException;
import com.lecloud.xutils.http.callback.RequestCallBack;
import com.lecloud.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private int connectTimeout = 15000;
  private int soTimeout = 15000;

  public HttpUtils configSoTimeout(int timeout) {
    soTimeout = timeout;
    return this;
  }

  public HttpUtils configTimeout(int timeout) {
    connectTimeout = timeout;
    return this;
  }

  public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
      final RequestCallBack<String> callback) {
    // Each call gets its own new thread, and nothing is returned to cancel it, unlike xUtils,
    // which runs requests on a pool and returns a handler.
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          HttpURLConnection connection = open(url);
          connection.setRequestMethod(method.name());
          if (method == HttpRequest.HttpMethod.POST) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(params.encode().getBytes("UTF-8"));
            out.close();
          }
          // Any status reaches onSuccess, with the error body for 400 and above, unlike xUtils,
          // which calls onFailure for a status of 300 or more.
          int status = connection.getResponseCode();
          ByteArrayOutputStream body = new ByteArrayOutputStream();
          copy(status >= 400 ? connection.getErrorStream() : connection.getInputStream(), body);
          succeed(callback, new ResponseInfo<>(status, body.toString("UTF-8")));
        } catch (IOException e) {
          fail(callback, e);
        }
      }
    }).start();
  }

  public void download(final String url, final String target, final RequestCallBack<File> callback) {
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          HttpURLConnection connection = open(url);
          int status = connection.getResponseCode();
          if (status != 200) {
            throw new IOException("HTTP " + status);
          }
          File file = new File(target);
          file.getParentFile().mkdirs();
          OutputStream out = new FileOutputStream(file);
          copy(connection.getInputStream(), out);
          out.close();
          succeed(callback, new ResponseInfo<>(status, file));
        } catch (IOException e) {
          fail(callback, e);
        }
      }
    }).start();
  }

  private HttpURLConnection open(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(HostSetting.resolve(url)).openConnection();
    connection.setConnectTimeout(connectTimeout);
    connection.setReadTimeout(soTimeout);
    return connection;
  }

  private static void copy(InputStream in, OutputStream out) throws IOException {
    if (in == null) {
      return;
    }
    byte[] buffer = new byte[8192];
    for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
      out.write(buffer, 0, n);
    }
    in.close();
  }

  private <T> void succeed(final RequestCallBack<T> callback, final ResponseInfo<T> info) {
    handler.post(new Runnable() {
      @Override public void run() {
        callback.onSuccess(info);
      }
    });
  }

  private <T> void fail(final RequestCallBack<T> callback, final IOException e) {
    handler.post(new Runnable() {
      @Override public void run() {
        callback.onFailure(new HttpException(e), e.getMessage());
      }
    });
  }
}
