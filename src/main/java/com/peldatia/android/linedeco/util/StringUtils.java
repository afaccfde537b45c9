package com.peldatia.android.linedeco.util;

import android.text.Spannable;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Null-safe string checks.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence value) {
        return !isEmpty(value);
    }

    /**
     * True for null, empty or whitespace only.
     */
    public static boolean isBlank(CharSequence value) {
        return value == null || value.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence value) {
        return !isBlank(value);
    }

    /**
     * Splits on any of the separator characters, leaving out empty parts; null gives null.
     */
    public static String[] split(String value, String separatorChars) {
        if (value == null) {
            return null;
        }
        List<String> parts = new ArrayList<String>();
        StringTokenizer tokenizer = new StringTokenizer(value, separatorChars);
        while (tokenizer.hasMoreTokens()) {
            parts.add(tokenizer.nextToken());
        }
        return parts.toArray(new String[parts.size()]);
    }

    /**
     * Underlines the whole text, as a link is shown.
     */
    public static void applyLinkStyle(Spannable text) {
        text.setSpan(new UnderlineSpan(), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
