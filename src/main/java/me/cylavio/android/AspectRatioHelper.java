/*
 * Sets a view's height from its width and a width:height ratio, either at once if the view already
 * has a width or after layout through a one-shot AspectRatioListener.
 */
package me.cylavio.android;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Set the height of given view according to the specified width and height ratio
 */
public class AspectRatioHelper {

  public static void applyAspectRatio(final View view, final int widthRatio, final int heightRatio) {
    // A null view is ignored without error.
    if (view == null) return;

    if (view.getWidth() > 0) {
      // View.getWidth() will not return 0 after layout pass is done
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      // For a width of 1080 and a ratio of 16:9, 1080 / 16f * 9 = 607.5, which truncates to 607.
      lp.height = (int) (view.getWidth() / ((float) widthRatio) * heightRatio);
      view.setLayoutParams(lp);
    } else {
      // Need to wait until layout pass is complete
      ViewTreeObserver observer = view.getViewTreeObserver();
      observer.addOnGlobalLayoutListener(new AspectRatioListener(view,
          widthRatio, heightRatio, observer));
    }
  }
}
