package com.lecloud.leutils;

import java.util.Date;

/**
 * 时间工具: dates from time stamps.
 */
public class TimerUtils {

    /** A time stamp in milliseconds, given as text. */
    public static Date stringToTimestamp(String millis) {
        try {
            return new Date(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A time stamp in milliseconds, or in seconds when isMillis is false. */
    public static Date timestampToDate(long time, boolean isMillis) {
        return new Date(isMillis ? time : time * 1000);
    }
}
