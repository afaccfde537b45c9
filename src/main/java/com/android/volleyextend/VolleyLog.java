package com.android.volleyextend;

import android.util.Log;

import java.util.Locale;

public class VolleyLog {

	public static String TAG = "Volley";
	/**
	 * Evaluated once at class load, so later changes to TAG don't update it.
	 */
	public static boolean DEBUG_ENABLED = Log.isLoggable(TAG, Log.VERBOSE);

	public static void v(String format, Object... args) {
		if (DEBUG_ENABLED) {
			Log.v(TAG, buildMessage(format, args));
		}
	}

	/**
	 * Unlike v, this logs whether or not DEBUG_ENABLED is set.
	 */
	public static void d(String format, Object... args) {
		Log.d(TAG, buildMessage(format, args));
	}

	public static void e(String format, Object... args) {
		Log.e(TAG, buildMessage(format, args));
	}

	/**
	 * Formats the caller's provided message and prepends useful info like
	 * calling thread ID and method name.
	 */
	private static String buildMessage(String format, Object... args) {
		// Null args skip formatting, so a format containing % passes through unchanged.
		String msg = (args == null) ? format : String.format(Locale.US, format, args);
		StackTraceElement[] trace = new Throwable().fillInStackTrace().getStackTrace();

		String caller = "<unknown>";
		// Walk up the stack looking for the first caller outside of
		// VolleyLog.
		// It will be at least two frames up, so start there.
		for (int i = 2; i < trace.length; i++) {
			if (trace[i].getClass().equals(VolleyLog.class)) {
				continue;
			}
			String callingClass = trace[i].getClassName();
			// Drops the package, then any nested-class prefix: a.b.Outer$Inner becomes Inner.
			callingClass = callingClass.substring(callingClass.lastIndexOf('.') + 1);
			callingClass = callingClass.substring(callingClass.lastIndexOf('$') + 1);

			caller = callingClass + "." + trace[i].getMethodName();
			break;
		}
		// Output looks like "[12] Outer.method: message", led by the calling thread's id.
		return String.format(Locale.US, "[%d] %s: %s", Thread.currentThread().getId(), caller, msg);
	}
}
