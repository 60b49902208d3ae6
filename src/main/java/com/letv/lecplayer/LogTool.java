/*
 * Filters log lines by level and hands them to the native logger. A bit mask selects the enabled
 * levels; each level has four overloads (plain, with a throwable, printf-style, printf-style with
 * a throwable) that check their bit and build a "[tag] message" line with an optional stack trace.
 * That line goes to LecPlayer.print_native with one fixed tag and the matching Android priority.
 * The default mask enables every level except verbose.
 */
package com.letv.lecplayer;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public class LogTool{
	/**
	 * One bit per level, combined with OR; e.g. setLogLevel(WARN_LEVEL|ERROR_LEVEL) passes 24 and
	 * keeps only w and e output.
	 */
	public static final int VERBOSE_LEVEL = (1<<0);
	public static final int DEBUG_LEVEL = (1<<1);
	public static final int INFO_LEVEL = (1<<2);
	public static final int WARN_LEVEL = (1<<3);
	public static final int ERROR_LEVEL= (1<<4);
	private static  int sLogLevel = (DEBUG_LEVEL|INFO_LEVEL|WARN_LEVEL|ERROR_LEVEL);


	/**
	 * Android log priorities sent to native; 2 is the same value as Log.VERBOSE.
	 */
	private static final int VERBOSE = 2;
	private static final int DEBUG   = Log.DEBUG;
	private static final int INFO    = Log.INFO;
	private static final int WARN    = Log.WARN;
	private static final int ERROR   = Log.ERROR;

	/**
	 * Replaces the whole mask; 0 silences every level.
	 */
	public static final void setLogLevel(int value) {
		sLogLevel = value;
	}

	/**
	 * Every line goes out under this one tag; the caller's tag ends up in brackets inside the
	 * message.
	 */
	private static final String TAG = "LECMediaplayer";


	public static final void v(final String pTag, final String pMessage) {
		if ((sLogLevel & VERBOSE_LEVEL) != 0) {
			print(VERBOSE, TAG, buildLog(pTag, pMessage, null));
		}
	}

	public static final void v(final String pTag, final String pMessage, final Throwable pThrowable) {
		if ((sLogLevel & VERBOSE_LEVEL) != 0) {
			print(VERBOSE, TAG, buildLog(pTag, pMessage, pThrowable));
		}
	}

	/**
	 * A call with two strings resolves to the plain overload and one with a string then a
	 * Throwable to the throwable overload, so this varargs form is chosen only when format
	 * arguments follow.
	 */
	public static final void v(final String pTag, final String pMessageFormat, final Object... pMessageArgs) {
		v(pTag, null, pMessageFormat, pMessageArgs);
	}

	public static final void v(final String pTag, final Throwable pThrowable, final String pMessageFormat, final Object... pMessageArgs) {
		if ((sLogLevel & VERBOSE_LEVEL) != 0) {
			// Formatting runs only after the level check, so disabled levels do no string work.
			print(VERBOSE, TAG, buildLog(pTag, formatString(pMessageFormat, pMessageArgs), pThrowable));
		}
	}

	public static final void d(final String pTag, final String pMessage) {
		if ((sLogLevel & DEBUG_LEVEL) != 0) {
			print(DEBUG, TAG, buildLog(pTag, pMessage, null));
		}
	}

	public static final void d(final String pTag, final String pMessage, final Throwable pThrowable) {
		if ((sLogLevel & DEBUG_LEVEL) != 0) {
			print(DEBUG, TAG, buildLog(pTag, pMessage, pThrowable));
		}
	}

	public static final void d(final String pTag, final String pMessageFormat, final Object... pMessageArgs) {
		d(pTag, null, pMessageFormat, pMessageArgs);
	}

	public static final void d(final String pTag, final Throwable pThrowable, final String pMessageFormat, final Object... pMessageArgs) {
		if ((sLogLevel & DEBUG_LEVEL) != 0) {
			print(DEBUG, TAG, buildLog(pTag, formatString(pMessageFormat, pMessageArgs), pThrowable));
		}
	}

	public static final void i(final String pTag, final String pMessage) {
		if ((sLogLevel & INFO_LEVEL) != 0) {
			print(INFO, TAG, buildLog(pTag, pMessage, null));
		}
	}

	public static final void i(final String pTag, final String pMessage, final Throwable pThrowable) {
		if ((sLogLevel & INFO_LEVEL) != 0) {
			print(INFO, TAG, buildLog(pTag, pMessage, pThrowable));
		}
	}

	public static final void i(final String pTag, final String pMessageFormat, final Object... pMessageArgs) {
		i(pTag, null, pMessageFormat, pMessageArgs);
	}

	public static final void i(final String pTag, final Throwable pThrowable, final String pMessageFormat, final Object... pMessageArgs) {
		if ((sLogLevel & INFO_LEVEL) != 0) {
			print(INFO, TAG, buildLog(pTag, formatString(pMessageFormat, pMessageArgs), pThrowable));
		}
	}

	public static final void w(final String pTag, final String pMessage) {
		if ((sLogLevel & WARN_LEVEL) != 0) {
			print(WARN, TAG, buildLog(pTag, pMessage, null));
		}
	}

	public static final void w(final String pTag, final String pMessage, final Throwable pThrowable) {
		if ((sLogLevel & WARN_LEVEL) != 0) {
			print(WARN, TAG, buildLog(pTag, pMessage, pThrowable));
		}
	}

	public static final void w(final String pTag, final String pMessageFormat, final Object... pMessageArgs) {
		w(pTag, null, pMessageFormat, pMessageArgs);
	}

	public static final void w(final String pTag, final Throwable pThrowable, final String pMessageFormat, final Object... pMessageArgs) {
		if ((sLogLevel & WARN_LEVEL) != 0) {
			print(WARN, TAG, buildLog(pTag, formatString(pMessageFormat, pMessageArgs), pThrowable));
		}
	}

	public static final void e(final String pTag, final String pMessage) {
		if ((sLogLevel & ERROR_LEVEL) != 0) {
			print(ERROR, TAG, buildLog(pTag, pMessage, null));
		}
	}

	public static final void e(final String pTag, final String pMessage, final Throwable pThrowable) {
		if ((sLogLevel & ERROR_LEVEL) != 0) {
			print(ERROR, TAG, buildLog(pTag, pMessage, pThrowable));
		}
	}

	public static final void e(final String pTag, final String pMessageFormat, final Object... pMessageArgs) {
		e(pTag, null, pMessageFormat, pMessageArgs);
	}

	public static final void e(final String pTag, final Throwable pThrowable, final String pMessageFormat, final Object... pMessageArgs) {
		if ((sLogLevel & ERROR_LEVEL) != 0) {
			print(ERROR, TAG, buildLog(pTag, formatString(pMessageFormat, pMessageArgs), pThrowable));
		}
	}

	private static final void print(final int pLevel, final String pTag, final String pMessage) {
		LecPlayer.print_native(pLevel, pTag, pMessage);
	}

	/**
	 * Example: tag "Codec" and message "start" give "[Codec] start"; with a throwable the stack
	 * trace follows on a new line, or only the newline when getStackTraceString returns empty.
	 */
	private static final String buildLog(final String pTag, final String pMessage, final Throwable pThrowable) {
       String message = pMessage;
       if (pThrowable != null){
          message = pMessage + '\n' + getStackTraceString(pThrowable);

       }
       return new StringBuffer().append("[").append(pTag).append("] ").append(message).toString();
	}

	private static String formatString(String format, Object... args) {
		try {
			// %d and %f become %s so any argument type prints without a conversion error, e.g.
			// "fps %d" with 30 gives "fps 30"; forms such as %.2f are not matched and still need a
			// number.
			String newFormat = format.replaceAll("%d", "%s").replaceAll("%f", "%s");
			return String.format(newFormat, args);
		} catch (Exception e) {
			// This two-string call picks the non-formatting overload, so a failure here cannot
			// recurse.
			e(TAG, "formatString failed. " + e.toString());
		}

		// Fallback: the raw format with each argument appended, e.g. "a %s %s" with the single
		// argument "x" fails on the missing argument and yields "a %s %s, x".
		if (args != null) {
			for (Object arg : args) {
				format += ", " + arg;
			}
		}

		return format;
	}

	/**
	 * Returns empty for null, and also when the throwable or any cause in its chain is an
	 * UnknownHostException, so such errors log with no trace; otherwise returns the full trace as
	 * printStackTrace writes it.
	 */
	public static String getStackTraceString(Throwable tr) {
		if (tr == null) return "";

		Throwable t = tr;
		while (t != null) {
			if (t instanceof UnknownHostException) {
				return "";
			}
			t = t.getCause();
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw, false);
		tr.printStackTrace(pw);
		pw.flush();
		return sw.toString();
	}
}
