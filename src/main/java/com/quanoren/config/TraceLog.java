/*
 * Sends SDK messages to logcat under one tag, messages at debug level and throwables at warning
 * level.
 */
package com.quanoren.config;

import android.util.Log;

public final class TraceLog {
	private static final String TAG = "TraceLog";

	public static void logMessage(String message) {
		// String.valueOf turns a null message into "null" instead of throwing.
		Log.d(TAG, String.valueOf(message));
	}

	public static void logThrowable(Throwable throwable) {
		Log.w(TAG, throwable);
	}
}
