/*
 * Part of the small Volley copy: runs requests over HttpURLConnection on worker threads, retries
 * them as their retry policy allows, and delivers results and errors on the main thread.
 */
package com.lecloud.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.lecloud.volley.toolbox.HostSetting;

public class RequestQueue {
  private final ExecutorService executor = Executors.newFixedThreadPool(4);
  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  public void start() {
  }

  /**
   * Runs the request at once on a pool thread, even before start, which does nothing here; Volley
   * runs a request only after start and first checks its cache.
   */
  public <T> Request<T> add(final Request<T> request) {
    executor.execute(new Runnable() {
      @Override public void run() {
        perform(request);
      }
    });
    return request;
  }

  private <T> void perform(final Request<T> request) {
    Response<T> response;
    while (true) {
      try {
        NetworkResponse networkResponse = fetch(request);
        // Only 401, 403 and 404 become errors here; any other status, 500 included, is parsed as a
        // success, where Volley fails every status outside 200 to 299.
        if (networkResponse.statusCode == 401 || networkResponse.statusCode == 403) {
          throw new AuthFailureError(networkResponse);
        }
        if (networkResponse.statusCode == 404) {
          throw new NotFoundError(networkResponse);
        }
        response = request.parseNetworkResponse(networkResponse);
        break;
      } catch (RuntimeException e) {
        // As Volley does, a request that fails unexpectedly is delivered as an error.
        response = Response.error(new VolleyError(e));
        break;
      } catch (VolleyError error) {
        RetryPolicy policy = request.getRetryPolicy();
        try {
          // A request has no retry policy unless one is set, so it is not tried again, while
          // Volley gives each request a default policy.
          if (policy == null) {
            throw error;
          }
          policy.retry(error);
        } catch (VolleyError last) {
          response = Response.error(last);
          break;
        }
      }
    }
    final Response<T> result = response;
    mainHandler.post(new Runnable() {
      @Override public void run() {
        // Cancelling is checked only before delivery, so a cancelled request is still fetched,
        // unlike Volley, which skips it before the network call.
        if (request.isCanceled()) {
          return;
        }
        if (result.isSuccess()) {
          request.deliverResponse(result.result);
        } else {
          request.deliverError(result.error);
        }
      }
    });
  }

  private NetworkResponse fetch(Request<?> request) throws VolleyError {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(HostSetting.resolve(request.getUrl())).openConnection();
      connection.setConnectTimeout(request.getTimeoutMs());
      connection.setReadTimeout(request.getTimeoutMs());
      Map<String, String> headers = request.getHeaders();
      if (headers != null) {
        for (Map.Entry<String, String> header : headers.entrySet()) {
          connection.setRequestProperty(header.getKey(), header.getValue());
        }
      }
      byte[] body = request.getBody();
      if (request.getMethod() == Request.Method.POST || body != null) {
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", request.getBodyContentType());
        OutputStream out = connection.getOutputStream();
        if (body != null) {
          out.write(body);
        }
        out.close();
      }
      int status = connection.getResponseCode();
      Map<String, String> responseHeaders = new HashMap<>();
      for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
        if (header.getKey() != null && !header.getValue().isEmpty()) {
          responseHeaders.put(header.getKey(), header.getValue().get(0));
        }
      }
      InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
      ByteArrayOutputStream data = new ByteArrayOutputStream();
      if (in != null) {
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
          data.write(buffer, 0, n);
        }
        in.close();
      }
      return new NetworkResponse(status, data.toByteArray(), responseHeaders);
    } catch (SocketTimeoutException e) {
      throw new TimeoutError();
    } catch (IOException e) {
      throw new VolleyError(e);
    }
  }
}
