/*
 * Stand-in for the UCloud preview container: a plain frame that keeps its show mode.
 */
package com.ucloud.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UAspectFrameLayout extends FrameLayout {
    public enum Mode { FULL }

    private Mode mode;

    public UAspectFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowMode(Mode mode) {
        this.mode = mode;
    }
}
