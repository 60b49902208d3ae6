/*
 * Receives the outcome of a NetworkClient call, on OkHttp's worker thread.
 */
package me.cylavio.android;

import java.io.IOException;

public interface Callback {
  void onFailure(HttpRequest request, IOException e);

  void onResponse(ParseSource source);
}
