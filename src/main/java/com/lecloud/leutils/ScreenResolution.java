/*
 * Reads the resources' current display metrics, so the pair is width first, then height, and it
 * follows orientation.
 */
package com.lecloud.leutils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Pair;

/**
 * 屏幕分辨率: the screen's width and height in pixels.
 */
public class ScreenResolution {

    public static Pair<Integer, Integer> getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Pair<>(metrics.widthPixels, metrics.heightPixels);
    }
}
