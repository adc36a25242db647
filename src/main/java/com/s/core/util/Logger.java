package com.s.core.util;

import android.util.Log;

/**
 * Debug log shared by the plugins; every line goes to android.util.Log under one tag.
 */
public final class Logger {

	/**
	 * Every plugin logs under this one tag, so filter on it.
	 */
	private static final String TAG = "SPlugin";

	/**
	 * Logs at debug level only; the text is passed on exactly as given.
	 */
	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
