/*
 * Small working version of the Volley copy the LeCloud SDK shipped (com.lecloud.volley): a request
 * with its method, URL, body and headers, parsed on the queue's worker thread and delivered on the
 * main thread.
 */
package com.lecloud.volley;

import java.util.Collections;
import java.util.Map;

public abstract class Request<T> {
  private final int method;
  private final String url;
  private final Response.ErrorListener errorListener;
  private RetryPolicy retryPolicy;
  private boolean canceled;

  public interface Method {
    int GET = 0;
    int POST = 1;
  }

  public Request(int method, String url, Response.ErrorListener errorListener) {
    this.method = method;
    this.url = url;
    this.errorListener = errorListener;
  }

  public int getMethod() {
    return method;
  }

  public String getUrl() {
    return url;
  }

  public byte[] getBody() {
    return null;
  }

  public String getBodyContentType() {
    return "application/x-www-form-urlencoded; charset=UTF-8";
  }

  public Map<String, String> getHeaders() {
    return Collections.emptyMap();
  }

  public void setRetryPolicy(RetryPolicy retryPolicy) {
    this.retryPolicy = retryPolicy;
  }

  public RetryPolicy getRetryPolicy() {
    return retryPolicy;
  }

  public int getTimeoutMs() {
    return retryPolicy != null ? retryPolicy.getCurrentTimeout() : 10000;
  }

  public void setShouldCache(boolean shouldCache) {
  }

  public void cancel() {
    canceled = true;
  }

  public boolean isCanceled() {
    return canceled;
  }

  protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

  protected abstract void deliverResponse(T response);

  public void deliverError(VolleyError error) {
    if (errorListener != null) {
      errorListener.onErrorResponse(error);
    }
  }
}
