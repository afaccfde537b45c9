/*
 * Emptiness checks that treat null the same as a zero-length string.
 */
package jp.quatenex.common.android.billing.util;

public final class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}
}
