/*
 * Handles the viewer-count reply. Failures are only logged, while a success is wrapped in a Bundle
 * with flag 11 and the count string and pushed to the timer's observable.
 */
package com.letv.recorder.controller;

import android.os.Bundle;
import android.util.Log;

import com.letv.recorder.callback.RequestCallback;

final class OnlineCountCallback implements RequestCallback{
	final OnlineCountTask task;

	OnlineCountCallback(OnlineCountTask task){
		this.task = task;
	}
	@Override
	public final void onFailed(int errorCode, String errorMsg) {
		Log.w("CameraView2", "[count] code:"+errorCode + "," + errorMsg);
	
	}

	@Override
	public final void onSucess(Object t) {
		// The result must be a String; another type throws ClassCastException.
		String count = (String) t;
		Bundle mBundle = new Bundle();
		mBundle.putInt("flag", 11);
		mBundle.putString("count", count);
		task.timer.observable.notifyObserverPlus(mBundle);
		Log.d("CameraView2", "[count] people:"+count);
	
	}
}
