package com.peldatia.android.linedeco.util;

/**
 * Order follows the elapsed-time buckets in getTimeUnit. Each code equals its ordinal.
 */
public enum TimeUnit2 {
	NOW(0), HOUR(1), DAY(2), DATE_FORMAT(3);

	int code;

	private TimeUnit2(int code) {
		this.code = code;
	}

}
