/*
 * Holds SDK-wide flags, HTTP timeouts in milliseconds and one shared Context that callers store
 * with setContext and read back with getContext.
 */
package com.lecloud;

import android.content.Context;

public class LeConstants {

	public static final boolean DEBUG = false;
	public static final boolean DEBUG_ACTION_STATUS = false;
	public static final String VERSION = "4.0";
	/**
	 * 连接超时
	 */
	public static final int CONNECTION_TIMEOUT = 5000;

	/** 响应超时 */
	public static final int SO_TIMEOUT = 8000;

	public static final String ARK_VERSION = "LeCloud_Android_SDK_" + VERSION;
	public static final boolean DEBUG_CUSTOMERID = false;

	public static final String BUILD_VERSION = "2016-05-18-13";
	/**
	 * Static and null until setContext runs; the stored Context stays referenced here until it is
	 * replaced.
	 */
	private static Context context;

	public static final boolean useJsHttp = true;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		LeConstants.context = context;
	}

}
