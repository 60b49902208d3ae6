/*
 * Stand-in for the Letv V4 player skin: the base skin with a fixed aspect ratio and the app's
 * action callback.
 */
package com.letv.skin.v4;

import android.content.Context;
import android.util.AttributeSet;

import com.letv.skin.BaseSkin;
import com.letv.skin.interfacev1.IActionCallback;

/**
 * Height is width times the kept ratio, 16:9 by default; the action callback is only stored.
 */
public class V4PlaySkin extends BaseSkin {
  private int ratioWidth = 16;
  private int ratioHeight = 9;
  private IActionCallback actionCallback;

  public V4PlaySkin(Context context) {
    super(context);
  }

  public V4PlaySkin(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void changeLayoutParams(int width, int height) {
    ratioWidth = width;
    ratioHeight = height;
    requestLayout();
  }

  public void setIActionCallback(IActionCallback callback) {
    actionCallback = callback;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int width = MeasureSpec.getSize(widthMeasureSpec);
    int height = width * ratioHeight / ratioWidth;
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
  }
}
