/*
 * Builds a short language tag from a Locale: the language code, with Indonesian's legacy code in
 * turned into id, plus a script subtag for Chinese only.
 */
package jp.quatenex.common.android.billing.util;

import java.util.Locale;

/**
 * Locale tag utilities.
 * @see Language
 */
public final class LocaleTags {

	/**
	 * Examples: Locale.JAPANESE gives ja, zh with no country or with CN gives zh-Hans, and zh_TW
	 * gives zh-Hant. A null locale or an empty language gives an empty string.
	 */
	public static String getLocaleTag(Locale locale) {
		if (locale == null) return "";

		String lang = locale.getLanguage();
		if (StringUtil.isEmpty(lang)) return "";

		if ("in".equals(lang)) {
			lang = "id";
		}

		String script = null;

		if ("zh".equals(lang)) {
			final String country = locale.getCountry();
			if (StringUtil.isEmpty(country)
					|| Locale.SIMPLIFIED_CHINESE.getCountry().equals(country)) {
				script = "Hans";
			} else {
				script = "Hant";
			}
		}

		return joinLanguageTag(lang, script, null);
	}

	// country is not appended to the tag
	static String joinLanguageTag(String lang, String script, String country) {
		if (StringUtil.isEmpty(lang)) return "";

		StringBuilder builder = new StringBuilder(10);
		builder.append(lang);
		if (StringUtil.isNotEmpty(script)) builder.append('-').append(script);
		return builder.toString();
	}

}
