/*
 * Holds a process-wide Android Context, filled in by LeLog.init, and a debug flag that nothing
 * here changes from true.
 */
package com.letv.recorder.util;

import android.content.Context;

public final class AppContext {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppContext.context = context;
    }

    //调试用,true时打日志
    private static boolean enabled = true;

    public static boolean isEnabled() {
        return enabled;
    }
}
