package com.lecloud.dispatcher.play.util;

import android.content.Context;

import com.lecloud.leutils.DataUtils;

import java.security.MessageDigest;

/**
 * 直播签名: the key an event-live request carries, an MD5 of the app's package, the device id and
 * the day.
 */
public class SignUtils {

    public static String getLiveKey(Context context) {
        String text = context.getPackageName() + DataUtils.generateDeviceId(context)
                + (System.currentTimeMillis() / 86400000L);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
