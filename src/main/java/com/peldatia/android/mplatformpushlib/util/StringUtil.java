/*
 * True for null or zero-length strings; whitespace-only strings count as non-empty.
 */
package com.peldatia.android.mplatformpushlib.util;

public class StringUtil {
    public static boolean isNullOrEmpty(String str) {
        return str == null ? true : str.isEmpty();
    }
}
