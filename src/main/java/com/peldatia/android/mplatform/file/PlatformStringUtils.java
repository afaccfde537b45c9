package com.peldatia.android.mplatform.file;

public class PlatformStringUtils {
	
	/**
	 * Null and "" both count as empty. Whitespace-only text does not.
	 */
	public static boolean isNullOrEmpty(String text) {
		return text == null ? true : text.isEmpty();
	}
}
