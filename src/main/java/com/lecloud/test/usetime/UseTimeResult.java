package com.lecloud.test.usetime;

import com.lecloud.leutils.LeLog;

import java.util.HashMap;
import java.util.Map;

/**
 * 耗时统计: logs how long each tagged step took, from startByTag to endByTag.
 */
public class UseTimeResult {
    private static final Map<String, Long> starts = new HashMap<>();

    public static synchronized void startByTag(String tag) {
        starts.put(tag, System.currentTimeMillis());
    }

    public static synchronized void endByTag(String tag) {
        Long start = starts.remove(tag);
        if (start != null) {
            LeLog.d("UseTimeResult", tag + " " + (System.currentTimeMillis() - start) + "ms");
        }
    }
}
