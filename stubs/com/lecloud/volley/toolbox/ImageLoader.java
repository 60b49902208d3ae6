/*
 * Part of the small Volley copy: loads images through the queue, keeping them in a cache.
 */
package com.lecloud.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lecloud.volley.NetworkResponse;
import com.lecloud.volley.Request;
import com.lecloud.volley.RequestQueue;
import com.lecloud.volley.Response;

public class ImageLoader {
  private final RequestQueue queue;
  private final ImageCache cache;

  public interface ImageCache {
    Bitmap getBitmap(String url);

    void putBitmap(String url, Bitmap bitmap);
  }

  public interface ImageListener {
    void onImage(Bitmap bitmap);
  }

  public ImageLoader(RequestQueue queue, ImageCache cache) {
    this.queue = queue;
    this.cache = cache;
  }

  public void get(final String url, final ImageListener listener) {
    Bitmap cached = cache.getBitmap(url);
    if (cached != null) {
      listener.onImage(cached);
      return;
    }
    // A failed or undecodable load never reaches the listener, where Volley's ImageLoader reports
    // the error to it.
    queue.add(new Request<Bitmap>(Request.Method.GET, url, null) {
      @Override protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        return Response.success(BitmapFactory.decodeByteArray(response.data, 0, response.data.length), null);
      }

      @Override protected void deliverResponse(Bitmap bitmap) {
        if (bitmap != null) {
          cache.putBitmap(url, bitmap);
          listener.onImage(bitmap);
        }
      }
    });
  }
}
