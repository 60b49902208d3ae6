/*
 * Picks the camera size whose height is nearest h among sizes within 0.2 of the w/h aspect ratio,
 * falling back to nearest height alone when none qualifies.
 */
package me.cylavio.android;

import android.hardware.Camera;

import java.util.List;

public class CameraSizeHelper {
    public static Camera.Size chooseClosestSize(List<Camera.Size> sizes, int w, int h) {
        double targetAspectRatio = (double) w / h;
        if (sizes == null) return null;

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            // For 1280x720 the target is about 1.78: 640x480 (1.33) is skipped, while 1920x1080
            // (diff 360) loses to 1280x720 (diff 0).
            if (Math.abs(ratio - targetAspectRatio) > 0.2) continue;
            // Strict less-than keeps the first of equally close sizes.
            if (Math.abs(size.height - h) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - h);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - h) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - h);
                }
            }
        }
        return optimalSize;
    }
}
