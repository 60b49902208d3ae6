/*
 * Result codes that the native push library reports (see LetvRecorderJNI's constants).
 */
package com.letv.callback;

public interface ResultCallback {
	void onResult(int what, String result);
}
