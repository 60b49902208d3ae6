/*
 * The app's HTTP client: a thin layer over OkHttp 2. newCall wraps a request in a Call whose
 * enqueue runs it on OkHttp's dispatcher and reports to the app's Callback.
 */
package me.cylavio.android;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class NetworkClient {
  private final OkHttpClient client = new OkHttpClient();

  public Call newCall(HttpRequest request) {
    return new Call(request);
  }

  /** Cancels every request still queued or running. */
  public void cancel() {
    client.cancel(this);
  }

  public class Call {
    private final HttpRequest request;

    Call(HttpRequest request) {
      this.request = request;
    }

    public void enqueue(final Callback callback) {
      client.newCall(request.request.newBuilder().tag(NetworkClient.this).build()).enqueue(new com.squareup.okhttp.Callback() {
        @Override public void onFailure(Request r, IOException e) {
          callback.onFailure(request, e);
        }

        @Override public void onResponse(Response response) {
          callback.onResponse(new ParseSource(request, response));
        }
      });
    }
  }
}
