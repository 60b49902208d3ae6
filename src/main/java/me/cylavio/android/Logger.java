/*
 * Sends all app logging to android.util.Log under one fixed tag, guarding every call with
 * isLoggable. The static enabled switch, set through setEnabled, changes which level that check
 * uses. The formatted variants call String.format only after the check passes, so filtered
 * messages cost no formatting. A pattern that does not match its arguments throws when the level
 * is active.
 */
package me.cylavio.android;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logger {

	/**
	 * Off by default, so isLoggable tests the level given by the caller.
	 */
	private static boolean enabled = false;

	public static void verbose(String message, Object... args) {
		if (isLoggable(Log.VERBOSE)) {
			Log.v("YiShow", String.format(message, args));
		}
	}

	public static void debug(String message) {
		if (isLoggable(Log.DEBUG)) {
			Log.d("YiShow", message);
		}
	}

	public static void debugFormatted(String message, Object... args) {
		if (isLoggable(Log.DEBUG)) {
			Log.d("YiShow", String.format(message, args));
		}
	}

	public static void info(String message) {
		if (isLoggable(Log.INFO)) {
			Log.i("YiShow", message);
		}
	}

	public static void infoFormatted(String message, Object... args) {
		if (isLoggable(Log.INFO)) {
			Log.i("YiShow", String.format(message, args));
		}
	}

	public static void warn(String message) {
		if (isLoggable(Log.WARN)) {
			Log.w("YiShow", message);
		}
	}

	public static void error(String message) {
		if (isLoggable(Log.ERROR)) {
			Log.e("YiShow", message);
		}
	}

	public static void errorWithThrowable(String message, Throwable throwable) {
		if (isLoggable(Log.ERROR)) {
			Log.e("YiShow", message, throwable);
		}
	}
	
	public static void errorFormatted(String message, Object... args) {
		if (isLoggable(Log.ERROR)) {
			Log.e("YiShow", String.format(message, args));
		}
	}
	
	/**
	 * The throwable comes first because a varargs parameter must be the last one in Java.
	 */
	public static void errorFormattedWithThrowable(Throwable throwable, String message, Object... args) {
		if (isLoggable(Log.ERROR)) {
			Log.e("YiShow", String.format(message, args), throwable);
		}
	}

	/**
	 * Determine whether logs with the specified level can be logged.
	 * When enabled, the INFO level is checked instead of the given one.
	 *
	 * @param level level of log to be evaluated
	 * @return whether or not that this is allowed to be logged
	 */
	public static boolean isLoggable(int level) {
		return enabled ? Log.isLoggable("YiShow", Log.INFO) : Log.isLoggable("YiShow", level);
	}

	public static void setEnabled(boolean logEnabled) {
		enabled = logEnabled;
	}

}
