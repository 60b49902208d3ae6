/*
 * Prefixes an API path with the beta or the production host, chosen by AppInfo.isDebug; the path
 * is appended as is, so callers pass it with its leading slash.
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

        return baseApi + api;
    }

}
