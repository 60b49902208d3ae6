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
        StartActivity.fadeIn(activity, StartActivity.getLogoView(activity));
        StartActivity.fadeIn(activity, StartActivity.getSloganView(activity));
        StartActivity.getLogoView(activity).setVisibility(View.VISIBLE);
        StartActivity.getSloganView(activity).setVisibility(View.VISIBLE);
    }

    final StartActivity activity;
}
