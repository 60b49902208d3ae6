/*
 * A one-shot global layout listener that applies AspectRatioHelper's height formula once the view
 * has been laid out, then unregisters itself from the observer it was added to.
 */
package me.cylavio.android;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

final class AspectRatioListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final View view;
  final int widthRatio;
  final int heightRatio;
  final ViewTreeObserver observer;
  /**
   * Set after the first run, so later layout passes change nothing even when removing the listener
   * failed.
   */
  boolean done;

  AspectRatioListener(View view, int widthRatio, int heightRatio, ViewTreeObserver observer) {
    this.view = view;
    this.widthRatio = widthRatio;
    this.heightRatio = heightRatio;
    this.observer = observer;
    done = false;
  }

    @Override public void onGlobalLayout() {
      if (!done) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = (int) (view.getWidth() / ((float) widthRatio) * heightRatio);
        view.setLayoutParams(lp);
        try {
          observer.removeGlobalOnLayoutListener(AspectRatioListener.this);
        } catch (Exception e) {
          // the observer may no longer be alive
        } finally {
          // Inside finally, so the flag is set even when removal throws.
          done = true;
        }
      }
    }
}
