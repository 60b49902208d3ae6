/*
 * Collects the app's version, build-type flag, channel value and a user-agent string once, then
 * serves them from one shared instance. getInstance builds that instance on its first call, under
 * a lock. The constructor reads the package info and the manifest meta-data, so every getter
 * returns values fixed at first use.
 */
package me.cylavio.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Provide information of this application.
 */
public class AppInfo {

    /**
     * Guards creation of instance, so concurrent first calls build only one object.
     */
    private static final Object LOCK = new Object();
    private static AppInfo instance;

    private final String versionName;
    private final int versionCode;
    private final boolean isDebug;
    private final String channel;
    private final String userAgent;

    public static AppInfo getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                // The application context is used for the lookups, so the result does not depend
                // on which activity or service called first.
                instance = new AppInfo(context.getApplicationContext());
            }
            return instance;
        }
    }

    private AppInfo(Context context) {
        PackageInfo pkgInfo = null;
        try {
            pkgInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // pass
        }
        // If the package lookup failed, the version falls back to null and 0.
        if (pkgInfo == null) {
            versionName = null;
            versionCode = 0;
        } else {
            versionName = pkgInfo.versionName;
            versionCode = pkgInfo.versionCode;
        }

        // Any value other than "release" in any letter case marks the build as debug, and so does
        // missing meta-data.
        isDebug = !"release".equalsIgnoreCase(readMetaData(context, "BUILD_TYPE"));
        channel = readMetaData(context, "UMENG_CHANNEL");
        // This must run after versionName is assigned, because it embeds it; a null versionName
        // appears as the text "null".
        userAgent = buildUserAgent();
    }

    public String getVersionName() {
        return versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserAgent() {
        return userAgent;
    }

    private String buildUserAgent() {
        return "yishow/" + versionName + " (" + Build.MANUFACTURER + " - " + Build.MODEL + "; " + Build.VERSION.RELEASE + ")";
    }
    
    private String readMetaData(Context context, String key) {
        String value = null;
        try {
            Bundle data = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // If the application has no meta-data bundle, this throws, and the catch below returns
            // null, the same as for a missing key.
            value = data.getString(key);
        } catch (Exception e) {
            Logger.debugFormatted("Failed to load meta-data: %s", key);
        }
        return value;
    }
}
