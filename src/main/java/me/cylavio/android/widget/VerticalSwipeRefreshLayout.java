/*
 * SwipeRefreshLayout that stops intercepting a gesture once it has moved far enough sideways,
 * which leaves horizontal drags to its children.
 */
package me.cylavio.android.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {

  private float downX;
  private int touchSlop;

  public VerticalSwipeRefreshLayout(Context context) {
    this(context, null);
  }

  public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        break;
      case MotionEvent.ACTION_MOVE:
        float xDiff = Math.abs(event.getX() - downX);
        // The threshold is the scaled touch slop plus 60 pixels. With a slop of 16, a drag must
        // pass 76 px sideways before the layout lets go.
        if (xDiff > touchSlop + 60) {
          return false;
        }
        break;
    }
    return super.onInterceptTouchEvent(event);
  }
}
