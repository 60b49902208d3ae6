/*
 * When the start screen's animation ends, fades in the login and main buttons and makes both
 * visible.
 */
package me.cylavio.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import me.cylavio.android.app.StartActivity;

public class StartAnimatorListener extends AnimatorListenerAdapter {

    private StartAnimatorListener(StartActivity activity) {
        this.activity = activity;
    }

    public StartAnimatorListener(StartActivity activity, StartRunnable runnable) {
        this(activity);
    }

    @Override
    public void onAnimationEnd(Animator animation)
    {
        StartActivity.fadeIn(activity, StartActivity.getLoginButton(activity));
        StartActivity.fadeIn(activity, StartActivity.getMainButton(activity));
        // Setting VISIBLE makes the buttons show even if they were hidden until the animation
        // ended.
        StartActivity.getLoginButton(activity).setVisibility(View.VISIBLE);
        StartActivity.getMainButton(activity).setVisibility(View.VISIBLE);
    }

    final StartActivity activity;
}
