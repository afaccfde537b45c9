/*
 * Each method passes its call straight to the android.util.Log method of the same level. write
 * hands its level to Log.println as the priority.
 */
package com.nhn.android.log;

import android.util.Log;

/**
 * Debug-mode strategy: every call goes to logcat at its own level.
 */
public class LoggerStrategyLog implements ILoggerStrategy {
	@Override
	public void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	@Override
	public void w(String tag, String msg) {
		Log.w(tag, msg);
	}

	@Override
	public void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	@Override
	public void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	@Override
	public void v(String tag, String msg) {
		Log.v(tag, msg);
	}

	@Override
	public void write(int level, String tag, String msg) {
		Log.println(level, tag, msg);
	}
}
