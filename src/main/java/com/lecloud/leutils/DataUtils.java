/*
 * Static helpers that read device facts for reports. generateDeviceId keeps a random id in the
 * "lecloud_sdk" preferences, so later calls return the same value for this install. getUUID
 * returns that id as it is, and createJsUUID adds the current time to it.
 */
package com.lecloud.leutils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.net.URLEncoder;
import java.util.UUID;

/**
 * 设备与标识工具: the device's ids and names the SDK reports.
 */
public class DataUtils {

    /** A device id kept for this install. */
    public static String generateDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("lecloud_sdk", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        // On the first call nothing is stored, so a UUID without its dashes (32 hex characters) is
        // made and saved with apply(), which writes in the background.
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }

    /** A play session's id for the JS tracker: the device id and the time. */
    public static String createJsUUID(Context context) {
        // For example, id X at time 1234 gives "X_1234", so each call within the same install
        // differs only by its time part.
        return generateDeviceId(context) + "_" + System.currentTimeMillis();
    }

    public static String getUUID(Context context) {
        return generateDeviceId(context);
    }

    /** The value made safe for a URL parameter. */
    public static String getData(String value) {
        // Null becomes an empty string; otherwise UTF-8 form encoding applies, so "a b&c" becomes
        // "a+b%26c", and on failure the raw value is returned.
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static String getBrandName() {
        return Build.BRAND;
    }

    public static String getOSVersionName() {
        return Build.VERSION.RELEASE;
    }

    public static String getSSID(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        // A null or empty SSID becomes "".
        return TextUtils.isEmpty(ssid) ? "" : ssid;
    }
}
