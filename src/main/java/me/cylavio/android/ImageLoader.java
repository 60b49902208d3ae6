/*
 * Loads images into views: a thin layer over Glide 3.
 */
package me.cylavio.android;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

/**
 * Wraps Glide 3 so callers get a Request whose option methods change one shared Glide builder in
 * place and return the same Request, which lets calls chain.
 */
public class ImageLoader {
  private final RequestManager manager;

  private ImageLoader(RequestManager manager) {
    this.manager = manager;
  }

  /**
   * Each call makes a new wrapper around the RequestManager that Glide returns for this context.
   */
  public static ImageLoader with(Context context) {
    return new ImageLoader(Glide.with(context));
  }

  public Request load(String url) {
    return new Request(manager.load(url));
  }

  public Request load(File file) {
    return new Request(manager.load(file));
  }

  public static class Request {
    private final DrawableRequestBuilder<?> builder;

    Request(DrawableRequestBuilder<?> builder) {
      this.builder = builder;
    }

    public Request placeholder(int resId) {
      builder.placeholder(resId);
      return this;
    }

    public Request centerCrop() {
      builder.centerCrop();
      return this;
    }

    public Request fit() {
      builder.fitCenter();
      return this;
    }

    public Request transform(ImageTransformation... transformations) {
      builder.transform(transformations);
      return this;
    }

    /**
     * into() ends a chain by starting Glide's load into the view, so options set after it come too
     * late for that load.
     */
    public void into(ImageView view) {
      builder.into(view);
    }
  }
}
