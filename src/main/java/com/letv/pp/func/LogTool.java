/*
 * Logcat output of the CDE client; the message is a String.format pattern.
 */
package com.letv.pp.func;

import android.util.Log;

public class LogTool {
	public static void e(String tag, String format, Object... args) {
		Log.e(tag, args.length == 0 ? format : String.format(format, args));
	}

	public static void i(String tag, String format, Object... args) {
		Log.i(tag, args.length == 0 ? format : String.format(format, args));
	}
}
