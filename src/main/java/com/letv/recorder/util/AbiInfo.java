/*
 * Returns the device's ABIs as one comma-separated string, such as "arm64-v8a,armeabi-v7a".
 */
package com.letv.recorder.util;

import android.os.Build;

public final class AbiInfo {
    public static String getSupportedAbis() {
        StringBuilder builder = new StringBuilder();
        // SUPPORTED_ABIS exists only from API 21, and older releases expose just two ABI fields.
        if (Build.VERSION.SDK_INT >= 21) {
            for (String abi : Build.SUPPORTED_ABIS) {
                builder.append(abi + ",");
            }

            // Drop the trailing comma
            builder.deleteCharAt(builder.length() - 1);
        } else {
            builder.append(Build.CPU_ABI + "," + Build.CPU_ABI2);
        }

        return builder.toString();
    }
}
