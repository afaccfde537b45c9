package com.peldatia.android.linedeco.bean.date;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every formatter handed out uses the zone fixed once at class load, so a later change of the
 * device zone is not picked up.
 */
public class ThreadLocalSimpleDateFormat {

    private static ThreadLocalSimpleDateFormat formatter = new ThreadLocalSimpleDateFormat();
    /**
     * The static block below replaces this GMT+9 default before any formatter is created. The
     * default stays only if reading the device offset throws.
     */
    private static TimeZone mTimezone = TimeZone.getTimeZone("GMT+9");

    private ThreadLocalSimpleDateFormat() {
    }

    // SimpleDateFormat은 thread-safe하지 않으므로 스레드마다 패턴별 인스턴스를 따로 둔다
    private ThreadLocal<Map<String, SimpleDateFormat>> threadLocal = new ThreadLocal<Map<String, SimpleDateFormat>>() {
        @Override
        protected Map<String, SimpleDateFormat> initialValue() {
            return new ConcurrentHashMap<String, SimpleDateFormat>();
        }
    };

    public static SimpleDateFormat getFormatter(String pattern, Locale locale) {
        Map<String, SimpleDateFormat> map = formatter.threadLocal.get();
        // The key uses the full locale, so two locales that differ only by country get separate
        // formatters. For example, "yyyy" with en_US maps to "yyyyen_US" and with en_GB to "yyyyen_GB".
        String key = pattern.concat(locale.toString());
        SimpleDateFormat simpleDateFormat = map.get(key);

        if (simpleDateFormat == null) {
            simpleDateFormat = new SimpleDateFormat(pattern, locale);
            simpleDateFormat.setTimeZone(mTimezone);
            map.put(key, simpleDateFormat);
            formatter.threadLocal.set(map);
        }

        return simpleDateFormat;
    }

    public static SimpleDateFormat getFormatter(String pattern) {
        return getFormatter(pattern, Locale.KOREA);
    }

    static {
        try {
            // Offset in minutes at class load, daylight saving included. A +5:30 offset (19800000
            // ms) gives 330, so "GMT+5:30".
            int gmt = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60);
            // 기본값은 GMT+9, 기기의 시간대 오프셋에 (+,-) 부호 붙여서 바꾼다
            if (gmt < 0) {
                mTimezone = TimeZone.getTimeZone(String.format(Locale.US, "GMT-%d:%02d", -gmt / 60, -gmt % 60));
            } else {
                mTimezone = TimeZone.getTimeZone(String.format(Locale.US, "GMT+%d:%02d", gmt / 60, gmt % 60));
            }
        } catch (Exception e) {
            Log.e("TEST", "GMT를 얻어오지 못해 기본 값으로 설정 합니다.", e);
        }
    }
}
