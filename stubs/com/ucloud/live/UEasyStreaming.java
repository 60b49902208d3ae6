/*
 * Stand-in for the UCloud streaming SDK's entry point: the key and the device configuration are
 * only kept, and the factory makes the streaming stand-in for a profile.
 */
package com.ucloud.live;

import android.content.Context;

import com.ucloud.live.internal.api.EasyStreaming;

public class UEasyStreaming {
    static String key;

    public static void initStreaming(String streamingKey) {
        key = streamingKey;
    }

    public static void syncMobileConfig(Context context, long maxAgeMillis) {
    }

    public static class Factory {
        public static EasyStreaming newInstance(UStreamingProfile profile) {
            return new EasyStreaming(profile);
        }
    }
}
