/*
 * Autofocus callback that ignores the result; neither success nor failure triggers any action.
 */
package com.letv.recorder.controller;

import android.hardware.Camera;

final class FocusCallback implements Camera.AutoFocusCallback{
	final Publisher publisher;

	FocusCallback(Publisher publisher){
		this.publisher = publisher;
	}
	
	@Override
	public final void onAutoFocus(boolean success, Camera camera) {
	}
}
