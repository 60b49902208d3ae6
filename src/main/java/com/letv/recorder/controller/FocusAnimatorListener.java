/*
 * Shows the focus view centred on the tapped point while the focus animation runs and hides it
 * when the animation ends.
 */
package com.letv.recorder.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FocusAnimatorListener extends AnimatorListenerAdapter {
	final Publisher publisher;
	private final float x;
	private final float y;

	FocusAnimatorListener(Publisher publisher, float x, float y) {
		this.publisher = publisher;
		this.x = x;
		this.y = y;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		View focusView = publisher.focusView;
		focusView.setX(x - focusView.getWidth() / 2f);
		focusView.setY(y - focusView.getHeight() / 2f);
		focusView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		publisher.focusView.setVisibility(View.GONE);
	}
}
