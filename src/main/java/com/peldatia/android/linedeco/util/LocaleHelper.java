package com.peldatia.android.linedeco.util;

import android.content.Context;

import com.peldatia.android.linedeco.LineDecoApplication;

import java.util.Locale;
import java.util.TimeZone;

/**
 * <pre>
 * 디바이스 지역 및 언어 관련한 객체 유틸리티 클래스
 * 
 * 언어 관련해서 user-agent, default language 이외에
 * app이 실제 취급하는 언어를 반환하는 것이 필요할 경우
 * getAppLocale을 사용하며, 이때 app으로 지원하는 언어가 아닐 경우
 * 영문이 반환됨을 유의함.
 *
 * 문자/언어 타입 코드: 10 한국어, 11 일본어, 12 중국어, 13 영어, 14 기타
 * </pre>
 *
 */
public class LocaleHelper {

    private static final Locale SPAIN_LOCALE = new Locale("es", "ES");
    private static final Locale THAI_LOCALE = new Locale("th", "TH");

    /**
     * 현재 단말에 적용된 Locale 정보를 가져온다.
     *
     * @param context context 객체
     * @return 현재 단말에 적용된 Locale 정보
     */
    public static Locale getLocale(final Context context) {
        if (context == null) {
            // Without a context, Korean (ko_KR) is assumed.
            return Locale.KOREA;
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    /**
     * 현재 국가 코드를 조회한다.
     *
     * @param context 컨텍스트
     * @return 국가를 나타내는 2자리 코드를 반환한다. 예) KR,US,JP,SA
     */
    public static String getCountry(final Context context) {
        String country = null;

        Locale locale = getLocale(context);
        if (locale != null && locale.getCountry() != null) {
            // May return null, so callers compare with a null check. Example: a locale of en_us
            // yields "US".
            country = locale.getCountry().toUpperCase();
        }

        return country;
    }

    /**
     * 앱에서 사용하는 Locale 객체를 반환한다
     *
     * @param context
     * @return
     */
    public static Locale getAppLocale(final Context context) {
        // Anything not matched below falls back to English.
        Locale appLocale = Locale.ENGLISH;

        // Order matters here. Japanese is tested first. A zh_TW device fails isChinese and reaches
        // isTraditionalChinese.
        if (isJapanese()) {
            appLocale = Locale.JAPAN;
        } else if (isChinese()) {
            appLocale = Locale.CHINA;
        } else if (isTraditionalChinese()) {
            appLocale = Locale.TRADITIONAL_CHINESE;
        } else if (isKorean()) {
            appLocale = Locale.KOREA;
        }

        return appLocale;
    }

    /**
     * 현재 단말이 설정한 언어의 lowercase 값을 반환한다.
     *
     * @param context context 객체
     * @return 현재 단말이 설정한 언어의 lowercase 값
     */
    public static String getLanguage(final Context context) {
        String language = null;

        Locale locale = getLocale(context);
        if (locale != null && locale.getLanguage() != null) {
            language = locale.getLanguage().toLowerCase();
        }

        return language;
    }

    /**
     * 주어진 언어와 현재 단말의 언어정보를 비교하여 동일한 언어인지 비교한다.
     *
     * @param targetLanguage 비교할 target 언어
     * @return 동일한 언어인지 여부
     */
    public static boolean isLanguage(final String targetLanguage) {
        boolean result = false;

        // Compares against the application context's locale. targetLanguage must be non-null.
        String currentLanguage = getLanguage(LineDecoApplication.getAppContext());

        if (currentLanguage != null && targetLanguage.equalsIgnoreCase(currentLanguage)) {
            result = true;
        }

        return result;
    }

    /**
     * 주어진 국가와 현재 단말의 국가정보를 비교하여 동일한 국가인지 비교한다.
     *
     * @param targetCountry 비교할 target 국가
     * @return 동일한 국가인지 여부
     */
    public static boolean isCountry(String targetCountry) {
        boolean result = false;

        // Compares against the application context's locale. targetCountry must be non-null.
        String currentCountry = getCountry(LineDecoApplication.getAppContext());

        if (currentCountry != null && targetCountry.equalsIgnoreCase(currentCountry)) {
            result = true;
        }

        return result;
    }

    /**
     * 현재 단말의 언어가 영어인지 여부를 판단한다.
     *
     * @return 현재 단말의 언어가 영어인지 여부
     */
    public static boolean isEnglish() {
        return LocaleHelper.isLanguage(Locale.US.getLanguage());
    }

    /**
     * 현재 단말의 언어가 한국어인지 여부를 판단한다.
     *
     * @return 현재 단말의 언어가 한국어인지 여부
     */
    public static boolean isKorean() {
        return LocaleHelper.isLanguage(Locale.KOREA.getLanguage());
    }

    /**
     * 현재 단말의 언어가 일본어인지 여부를 판단한다.
     *
     * @return 현재 단말의 언어가 일본어인지 여부
     */
    public static boolean isJapanese() {
        return LocaleHelper.isLanguage(Locale.JAPAN.getLanguage());
    }

    /**
     * 현재 단말의 언어가 중국어(간체) 특히 중화인민공화국에서만 true를 반환하는 함수
     *
     * @return 현재 단말의 언어가 간체 중국어 인지 여부
     */
    public static boolean isChinese() {
        // Simplified Chinese means language "zh" with any country except "TW".
        return LocaleHelper.isLanguage(Locale.CHINA.getLanguage()) && !isCountry(Locale.TRADITIONAL_CHINESE.getCountry());
    }

    public static boolean isTraditionalChinese() {
        // Matches on country "TW" alone, whatever the language.
        return isCountry(Locale.TRADITIONAL_CHINESE.getCountry());
    }

    /**
     * 주어진 글자의 문자 타입을 판단한다.
     *
     * @param c 문자
     * @return 문자 타입 코드 (10 한글, 11 일본어, 12 한자, 13 영문, 14 기타)
     */
    public static int getCharacterType(char c) {
        // Codes are Hangul 10, kana 11, CJK ideographs 12, ASCII letters 13 and everything else
        // 14. For example '가' gives 10, 'カ' 11, '漢' 12, 'a' 13, and 'é' or '1' 14. Hangul Jamo and
        // half-width kana are in blocks not listed here, so they give 14.
        Character.UnicodeBlock inUnicodeBlock = Character.UnicodeBlock.of(c);
        boolean isKoreanUnicode = (inUnicodeBlock == Character.UnicodeBlock.HANGUL_SYLLABLES
                || inUnicodeBlock == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO);

        if (isKoreanUnicode) {
            return 10;
        }

        boolean isJapaneseUnicode = (inUnicodeBlock == Character.UnicodeBlock.HIRAGANA || inUnicodeBlock == Character.UnicodeBlock.KATAKANA);

        if (isJapaneseUnicode) {
            return 11;
        }

        boolean isChineseUnicode = (inUnicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || inUnicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS);

        if (isChineseUnicode) {
            return 12;
        }

        if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
            return 13;
        }

        return 14;
    }

    /**
     * Uses the same codes as getCharacterType so the two results can be compared. Traditional
     * Chinese gives 14 because isChinese excludes TW.
     */
    public static int getLanguageType(Context context) {
        int type = 14;
        if (isKorean()) {
            type = 10;
        } else if (isJapanese()) {
            type = 11;
        } else if (isEnglish()) {
            type = 13;
        } else if (isChinese()) {
            type = 12;
        } else {
            type = 14;
        }

        return type;
    }

    public static boolean isFirstCharOfType(Context context, String text, int type) {
        boolean firstCharOfType = false;

        if (text == null || text.length() == 0) {
            return false;
        }

        // Only the first UTF-16 unit is tested. A surrogate pair's first unit falls in a surrogate
        // block and gives 14.
        Character firstChar = text.charAt(0);
        if (firstChar == null) {
            return false;
        }

        if (getCharacterType(firstChar) == type) {
            firstCharOfType = true;
        }

        return firstCharOfType;
    }

    public static String getTimeZoneId() {
        // Example ID: "Asia/Seoul".
        TimeZone tz = TimeZone.getDefault();

        return tz.getID();
    }

}
