/*
 * Process-wide static settings that any code may read or reassign.
 */
package me.cylavio.android;

public abstract class Config2 {

    public static String apiVersion = "2";
    public static boolean debugEnabled = false;
}
