package com.lecloud.leutils;

import android.content.Context;

/**
 * 资源工具: resource ids looked up by name, for SDK screens that ship no R class.
 */
public class ReUtils {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }
}
