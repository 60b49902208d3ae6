/*
 * Dismisses the activity's more popup when a touch lands outside it, then returns false so the
 * touch is not consumed and normal handling goes on.
 */
package me.cylavio.android;

import android.view.MotionEvent;
import android.view.View;

import me.cylavio.android.app.UserFeedActivity;

public class DismissTouchListener implements View.OnTouchListener {

    final UserFeedActivity activity;

    public DismissTouchListener(final UserFeedActivity activity) {

        this.activity = activity;

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            UserFeedActivity.getMorePopup(activity).dismiss();
        }

        return false;
    }
}
