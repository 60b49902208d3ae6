/*
 * Part of the small Volley copy: one shared in-memory image cache.
 */
package com.lecloud.volley.toolbox.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.lecloud.volley.toolbox.ImageLoader;

public class ImageCacheUtil implements ImageLoader.ImageCache {
  private static final ImageCacheUtil instance = new ImageCacheUtil();
  private final LruCache<String, Bitmap> cache = new LruCache<>(32);

  public static ImageCacheUtil getInstance() {
    return instance;
  }

  @Override public Bitmap getBitmap(String url) {
    return cache.get(url);
  }

  @Override public void putBitmap(String url, Bitmap bitmap) {
    cache.put(url, bitmap);
  }
}
