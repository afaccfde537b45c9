/*
 * Substring search in which an initial consonant in the pattern matches any Hangul syllable that
 * begins with that consonant, so ㄱㄴ is found in 가나다. All other characters are compared directly,
 * or case-insensitively when ignoreCase is set.
 */
package com.peldatia.android.linedeco.util;

public class HangulMatcher {

    private static final char[] CHOSUNG = {'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ',
            'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'};

    private static boolean isChosung(char c) {
        boolean isChosung = false;
        for (char ch : CHOSUNG) {
            if (ch == c) {
                isChosung = true;
                break;
            }
        }
        return isChosung;
    }

    private static char toChosung(char c) {
        // Precomposed syllables start at 0xAC00, and each initial consonant spans 21 vowels × 28
        // finals = 588 code points. Example: 나 is 0xB098, and 1176 / 588 = 2 gives CHOSUNG[2], ㄴ.
        int index = (c - 0xAC00) / (21 * 28);
        return CHOSUNG[index];
    }

    private static boolean isHangulSyllable(char c) {
        return '가' <= c && c <= '힣';
    }

    /**
     * string이 pattern을 포함하는지 확인한다.<br>
     * pattern의 글자가 초성자음이고 string의 글자가 한글 음절이면 그 음절의 초성과 비교한다.<br>
     *
     * @param string     문자열
     * @param pattern     패턴 문자열
     * @param ignoreCase 대소문자 무시 여부
     * @return 포함되면 true, 아니면 false
     */
    public static boolean matchesWithChosung(String string, String pattern, boolean ignoreCase) {
        // i is the last start position that fits. A pattern longer than the string makes i
        // negative and gives false without scanning; an empty pattern gives true at position 0.
        int i = (string.length() - pattern.length());
        int j;
        int p = 0;
        int t = pattern.length();
        boolean flag = false;
        if (i >= 0) {
            while (p <= i) {
                for (j = 0; j < t; j++) {
                    // A consonant in the pattern is checked against the syllable's initial only.
                    // Against any other character it falls through to the direct comparison below,
                    // so ㄱ still matches a literal ㄱ.
                    if (isChosung(pattern.charAt(j))
                            && isHangulSyllable(string.charAt(p + j))) {
                        if (toChosung(string.charAt(p + j)) != pattern.charAt(j)) {
                            break;
                        }
                        continue;
                    }
                    if (ignoreCase
                            ? (Character.toLowerCase(string.charAt(p + j)) != Character.toLowerCase(pattern
                            .charAt(j)))
                            : (string.charAt(p + j) != pattern.charAt(j))) {
                        break;
                    }
                }
                if (j == t) {
                    flag = true;
                    break;
                }
                p++;
            }
        }
        return flag;
    }
}
