/*
 * A bitmap transformation for ImageLoader: Glide 3's BitmapTransformation.
 */
package me.cylavio.android;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public abstract class ImageTransformation extends BitmapTransformation {

  public ImageTransformation(Context context) {
    super(context);
  }
}
