/*
 * Formats timestamps in the default locale and classifies how long ago a time was. getTimeUnit
 * picks a bucket from the elapsed milliseconds, and getElapsedUnits converts the elapsed time into
 * a count in that bucket's unit.
 */
package com.peldatia.android.linedeco.util;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("SimpleDateFormat")
public class DateFormatUtils {
	public static String formatDateTime(Context context, long timeInMillis) {
		Date date = new Date(timeInMillis);
		DateFormat dateFormat = java.text.DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale());
		DateFormat timeFormat = java.text.DateFormat.getTimeInstance(DateFormat.SHORT, getLocale());
		return dateFormat.format(date) + " " + timeFormat.format(date);
	}

	public static String formatDate(Context context, long timeInMillis) {
		Date date = new Date(timeInMillis);
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale());
		return dateFormat.format(date);
	}

	public static Locale getLocale() {
		return Locale.getDefault();
	}

	public static long elapsedMillis(long timeInMillis) {
		return System.currentTimeMillis() - timeInMillis;
	}

	public static ElapsedTimeUnit getTimeUnit(long timeInMillis) {
		long elapsed = elapsedMillis(timeInMillis);
		final long ONE_HOUR = 60 * 60 * 1000;
		// The thresholds are under one hour, under 24 hours and under eight days. A future
		// timestamp gives a negative elapsed time and so falls into NOW.
		if (elapsed < ONE_HOUR) {
			return ElapsedTimeUnit.NOW;
		} else if (elapsed < ONE_HOUR * 24) {
			return ElapsedTimeUnit.HOUR;
		} else if (elapsed < ONE_HOUR * 24 * 8) {
			return ElapsedTimeUnit.DAY;
		}

		return ElapsedTimeUnit.DATE_FORMAT;

	}

	public static int getElapsedUnits(long timeInMillis) {
		int units = 0;
		long elapsed = elapsedMillis(timeInMillis);
		ElapsedTimeUnit unit = getTimeUnit(timeInMillis);
		final long ONE_HOUR = 60 * 60 * 1000;
		// Example: 30 hours ago is DAY, and 108,000,000 ms divided by 86,400,000 gives 1. NOW
		// returns raw milliseconds, and DATE_FORMAT leaves 0.
		switch (unit) {
		case NOW:
			units = (int) elapsed; // milliseconds
			break;
		case HOUR:
			units = (int) (elapsed / ONE_HOUR); // hours
			break;
		case DAY:
			units = (int) (elapsed / (ONE_HOUR * 24)); // days
			break;
		default:
			break;
		}

		return units;

	}
}
