/*
 * Tap to focus on the camera preview, when the camera parameters ask for it.
 */
package com.letv.recorder.controller;

import android.view.MotionEvent;
import android.view.View;

final class FocusTouchListener implements View.OnTouchListener {
	final Publisher publisher;

	FocusTouchListener(Publisher publisher) {
		this.publisher = publisher;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && publisher.getCameraParams().isFocusOnTouch()) {
			publisher.focusOnTouch(event);
		}
		return true;
	}
}
