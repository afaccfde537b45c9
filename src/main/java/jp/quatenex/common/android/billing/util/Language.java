/*
 * Maps a Locale to one of five supported languages by its language code and tells simplified from
 * traditional Chinese by the country. Each language keeps its Locale and a tag built by
 * LocaleTags.
 */
package jp.quatenex.common.android.billing.util;

import java.util.HashMap;
import java.util.Locale;

public enum Language {
	en (Locale.ENGLISH),
	ja(Locale.JAPANESE),
	ko(Locale.KOREAN),
	zh_CN(Locale.SIMPLIFIED_CHINESE),
	zh_TW(Locale.TRADITIONAL_CHINESE);

	public final Locale locale;
	public final String localeTag;
	private Language(Locale locale) {
		this.locale = locale;
		this.localeTag = LocaleTags.getLocaleTag(locale);
	}

	private static final HashMap<String, Language> BY_LANGUAGE = new HashMap<String, Language>();
	static {
		for (Language lang : Language.values()) {
			BY_LANGUAGE.put(lang.locale.getLanguage(), lang);
		}
	}
	/**
	 * Returns null for a null or unsupported locale. Both Chinese entries share the key zh, so the
	 * country decides: no country or CN gives zh_CN, and any other country, such as HK or TW,
	 * gives zh_TW.
	 */
	public static Language fromLocale(Locale src) {
		if (src == null) return null;

		Language lang = BY_LANGUAGE.get(src.getLanguage());
		if (lang != null) {
			switch (lang) {
			case zh_CN:
			case zh_TW:
				final String country = src.getCountry();
				return StringUtil.isEmpty(country) || Locale.SIMPLIFIED_CHINESE.getCountry().equals(country)
						? zh_CN : zh_TW;
			}
		}

		return lang;
	}
}
