/*
 * Polls a local player's state endpoint on a background thread and reports changes in downloaded
 * duration to a listener on a chosen looper's thread. start derives the state URL from a loopback
 * play URL and launches the poller, which runs doGetStateHandle. That loop fetches and parses
 * data.downloadedDuration and posts to StateHandler when the value differs from the last one. stop
 * clears the loop flag and interrupts the poller. mLastDuration, mStateUrl and mSleepTime are
 * shared between the poller and callers.
 */
package com.letv.pp.func;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.letv.pp.listener.CdeStateListener;

import org.json.JSONObject;

public class CdeStateHelper {
	private static final String TAG = "CdeStateHelper";
	private static final int MSG_STATE_CHANGE = 1;

	private final StateHandler mStateHandler;
	final CdeStateListener mListener;

	private boolean mIsLooper;
	private Thread mStateThread;
	private long mLastDuration;
	String mStateUrl;
	private long mSleepTime = 1000;

	public CdeStateHelper(CdeStateListener listener, Looper looper) {
		mListener = listener;
		// A null looper falls back to the calling thread's looper, so listener callbacks run on
		// the thread that built the helper.
		mStateHandler = new StateHandler(looper == null ? Looper.myLooper() : looper);
	}

	public boolean start(String playUrl) {
		return start(playUrl, mSleepTime);
	}

	public boolean start(String playUrl, long sleepTime) {
		if (TextUtils.isEmpty(playUrl) || !playUrl.startsWith("http://127.0.0.1")) {
			LogTool.e(TAG, "start. state url(null), play url(%s)", playUrl);
			mStateUrl = null;
			return false;
		}

		mStateUrl = playUrl.replace("/play?", "/state/play?") + "&cde=1&simple=1&maxDuration=1000";
		// Intervals under 500 ms keep the previous interval. The URL and interval change even when
		// a poller is already running, so that poller picks them up.
		if (sleepTime >= 500)
			mSleepTime = sleepTime;
		if (mStateThread != null && mStateThread.isAlive()) {
			LogTool.e(TAG, "start. thread already running, play url(%s)", playUrl);
			return false;
		}

		mIsLooper = true;
		mStateThread = new Thread() {
			@Override
			public void run() {
				LogTool.i(TAG, "start. thread run, state url(%s)", mStateUrl);
				doGetStateHandle();
				LogTool.i(TAG, "start. thread end, state url(%s)", mStateUrl);
				// The URL is cleared only if this thread is still current or stop ran, so an older
				// thread finishing does not wipe a newer start's URL.
				if (mStateThread == this || mStateThread == null)
					mStateUrl = "";
			}
		};

		boolean result = true;
		try {
			mStateThread.start();
		} catch (Exception e) {
			result = false;
			LogTool.e(TAG, "start. " + e.toString());
		}

		return result;
	}

	public boolean stop() {
		if (mStateThread == null)
			return false;

		// The flag ends the loop at its next check, and the interrupt wakes the poller from sleep.
		mIsLooper = false;
		try {
			mStateThread.interrupt();
		} catch (Exception e) {
		}
		mStateThread = null;
		return true;
	}

	public long getDownloadDuration() {
		return mLastDuration;
	}

	// Polls the state url until stopped, interrupted, or 5 consecutive failures
	final void doGetStateHandle() {
		// fc counts consecutive empty responses or parse errors; a success resets it, so five
		// failures in a row end polling.
		int fc = 0;
		while (mIsLooper) {
			String result = Func.doHttpGet(mStateUrl, -1, true);
			if (TextUtils.isEmpty(result)) {
				fc++;
				if (fc >= 5) {
					LogTool.e(TAG, "doGetStateHandle. http failed count(%s)", fc);
					break;
				}
			} else {
				try {
					JSONObject json = new JSONObject(result);
					json = json.getJSONObject("data");
					int duration = json.getInt("downloadedDuration");
					// A value is posted only when it changed and polling is still active, so no
					// notification is sent after stop.
					if (mLastDuration != duration) {
						mLastDuration = duration;
						if (mListener != null && mIsLooper)
							mStateHandler.sendMessage(mStateHandler.obtainMessage(MSG_STATE_CHANGE, duration, 0));
					}
					fc = 0;
				} catch (Exception e) {
					fc++;
					if (fc >= 5) {
						LogTool.e(TAG, "doGetStateHandle. json failed count(%s)", fc);
						break;
					}
				}
			}

			try {
				Thread.sleep(mSleepTime);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	@SuppressLint("HandlerLeak")
	private class StateHandler extends Handler {

		public StateHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_STATE_CHANGE:
					if (mListener != null)
						mListener.onDownloadDurationChange(msg.arg1);
					break;
			}
		}
	}
}
