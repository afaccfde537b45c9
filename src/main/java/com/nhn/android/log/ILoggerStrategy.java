package com.nhn.android.log;

/**
 * One way of handling log calls; Logger forwards every call to the current strategy.
 */
public interface ILoggerStrategy {

	public void i(String tag, String msg);

	public void w(String tag, String msg);

	public void d(String tag, String msg);

	public void e(String tag, String msg);

	public void v(String tag, String msg);

	/**
	 * level is one of android.util.Log's priorities, Log.VERBOSE to Log.ERROR.
	 */
	public void write(int level, String tag, String msg);
}
