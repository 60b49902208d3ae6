/*
 * Prefixes an API path with the beta or the production host, chosen by AppInfo.isDebug, or with
 * the system property api.base.url when it is set; the path is appended as is, so callers pass it
 * with its leading slash.
 */
package me.cylavio.android;

import android.content.Context;

/**
 * Builds full API URLs, using the beta host when the app says so.
 */
public class ApiUrl {

    public static String buildApiUrl(Context context, String api) {
        AppInfo appInfo = AppInfo.getInstance(context);
        final String baseApi;
        if (appInfo.isDebug()) {
            baseApi = "https://apibeta.vidfeed.example";
        } else {
            baseApi = "https://api.vidfeed.example";
        }
        // A setting may point the app at another server, such as the stand-in on this machine.
        if (System.getProperty("api.base.url") != null) {
            return System.getProperty("api.base.url") + api;
        }

        return baseApi + api;
    }

}
