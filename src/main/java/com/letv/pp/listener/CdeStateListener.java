/*
 * Receives each new downloaded duration, delivered on the helper's handler thread.
 */
package com.letv.pp.listener;

public interface CdeStateListener {

	public void onDownloadDurationChange(int duration);

}
