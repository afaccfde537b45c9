/*
 * Implements every logging method with an empty body, so Logger discards all output until
 * setDebugMode replaces this strategy.
 */
package com.nhn.android.log;

public class LoggerStrategyNoLog implements ILoggerStrategy {
	@Override
	public void i(String tag, String msg) {
	}

	@Override
	public void w(String tag, String msg) {
	}

	@Override
	public void d(String tag, String msg) {		
	}

	@Override
	public void e(String tag, String msg) {
	}

	@Override
	public void v(String tag, String msg) {
	}

	@Override
	public void write(int level, String tag, String msg) {

	}

}
