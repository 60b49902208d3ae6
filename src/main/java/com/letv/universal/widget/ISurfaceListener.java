/*
 * Declares a single callback that hands a Surface to its implementer.
 */
package com.letv.universal.widget;

import android.view.Surface;

public interface ISurfaceListener {
	public void setSurface(Surface surface);

}
