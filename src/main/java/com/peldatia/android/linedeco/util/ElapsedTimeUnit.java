/*
 * Buckets that DateFormatUtils.getTimeUnit assigns to a timestamp's age.
 */
package com.peldatia.android.linedeco.util;

public enum ElapsedTimeUnit {
	NOW(0), HOUR(1), DAY(2), DATE_FORMAT(3);

	int code;

	private ElapsedTimeUnit(int code) {
		this.code = code;
	}

}
