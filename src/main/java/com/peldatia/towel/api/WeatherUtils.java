/*
 * Static helpers that turn API temperatures and timestamps into display values. The three
 * timestamp methods parse the same pattern, which has a numeric zone offset such as +0900. A
 * failed parse returns null rather than throwing.
 */
package com.peldatia.towel.api;

import android.util.Log;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeatherUtils {
    private static final String tag = WeatherUtils.class.getSimpleName();

    /**
     * Shared fallback format: with no decimal separator and no grouping, a rounded value such as
     * 1234.0 prints as "1234".
     */
    private static final DecimalFormat decimalFormat = new DecimalFormat(".");

    static {
        decimalFormat.setDecimalSeparatorAlwaysShown(false);
        decimalFormat.setGroupingUsed(false);
    }

    public static double toFahrenheit(double celsius) {
        // For example, 20 °C gives 1.8 × 20 + 32 = 68.
        return 1.8 * celsius + 32;
    }

    public static Calendar parseCalendar(String timestampString) {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        Calendar timestampCalendar = null;

        try {
            Date timeStampDate = timeStampFormat.parse(timestampString);
            timestampCalendar = Calendar.getInstance();
            timestampCalendar.setTime(timeStampDate);
        } catch (ParseException e) {
            Log.e(tag, "timestamp2Calenadar");
            Log.e(tag, Log.getStackTraceString(e));
        }
        return timestampCalendar;
    }

    public static String formatTimestamp(String timestampString, String format, Locale locale) {
        String returnString = null;
        // The same formatter is reused after parsing, so the output keeps the given locale; a
        // failed parse leaves the result null.
        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", locale);
        try {
            Date timeStampDate = timeFormat.parse(timestampString);

            timeFormat.applyPattern(format);
            returnString = timeFormat.format(timeStampDate);
        } catch (ParseException e) {
        }
        return returnString;
    }

    public static Long parseTimeMillis(String timestampString) {
        SimpleDateFormat timeStampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
        Long timeStampMillis = null;
        try {
            Date timeStampDate = timeStampFormat.parse(timestampString);
            timeStampMillis = timeStampDate.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStampMillis;
    }

    public static String formatTemperature(boolean isCelsius, Double temperature, boolean isShowSymbol, boolean isShowUnit,
            DecimalFormat format) {
        // A null temperature is shown as 0 rather than failing.
        temperature = temperature == null ? 0 : temperature;
        if (!isCelsius) {
            temperature = toFahrenheit(temperature);
        }
        // Rounding happens after conversion. For example, 21.5 °C shown in Fahrenheit becomes
        // 70.7, then 71, and with the symbol and unit "71°F".
        temperature = (double) Math.round(temperature);

        String resultString = "";
        // A caller-supplied format takes precedence over the shared one.
        if (format != null) {
            resultString = format.format(temperature);
        } else {
            resultString = decimalFormat.format(temperature);
        }
        if (isShowSymbol) {
            resultString += "\u00B0";
        }
        if (isShowUnit) {
            if (isCelsius) {
                resultString += "C";
            } else {
                resultString += "F";
            }
        }
        return resultString;
    }
}
