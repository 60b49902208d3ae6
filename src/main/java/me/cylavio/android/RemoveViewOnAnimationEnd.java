/*
 * Animator listener that, when an animation ends, posts a RemoveViewTask to the activity's main
 * handler. That task takes the animated view out of its container. Because the removal is posted,
 * it runs after the end callback has returned rather than inside it.
 */
package me.cylavio.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

class RemoveViewOnAnimationEnd extends AnimatorListenerAdapter {
    final AbstractLiveRoomActivity activity;
    final ViewGroup container;
    final View view;

    public RemoveViewOnAnimationEnd(AbstractLiveRoomActivity abstractLiveRoomActivity, View view, ViewGroup viewGroup) {
        this.activity = abstractLiveRoomActivity;
        this.view = view;
        this.container = viewGroup;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.activity.mainHandler.post(new RemoveViewTask(this));
    }
}
