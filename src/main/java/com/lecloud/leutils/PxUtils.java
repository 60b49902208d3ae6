/*
 * Scales dp by the screen density and rounds half up: 10 dp at density 1.5 gives 15.
 */
package com.lecloud.leutils;

import android.content.Context;

/**
 * dp to pixels.
 */
public class PxUtils {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
