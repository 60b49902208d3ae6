/*
 * Part of the small Volley copy: an image view that shows the image at a URL.
 */
package com.lecloud.volley.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

public class NetworkImageView extends ImageView {

  public NetworkImageView(Context context) {
    super(context);
  }

  public void setImageUrl(String url, ImageLoader loader) {
    loader.get(url, new ImageLoader.ImageListener() {
      @Override public void onImage(Bitmap bitmap) {
        setImageBitmap(bitmap);
      }
    });
  }
}
