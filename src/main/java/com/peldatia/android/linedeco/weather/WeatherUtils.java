/*
 * Small static weather helpers: temperature formatting that follows the stored unit preference, a
 * day/night split by hour, the path of the cached background image, and a location-permission
 * check.
 */
package com.peldatia.android.linedeco.weather;

import android.Manifest;
import android.app.Activity;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.PreferenceHelper;
import com.peldatia.android.linedeco.util.PermissionHelper;

import java.text.DecimalFormat;
import java.util.Calendar;

public class WeatherUtils {
    private static final String TAG = WeatherUtils.class.getSimpleName();

    public static String formatTemperature(Double value, DecimalFormat decimalFormat, boolean showUnit, boolean showSign) {
        // A stored temp type of 0, which WeatherSettingActivity writes for Celsius, is passed to
        // the library formatter as true. Any other value is passed as false.
        return com.peldatia.towel.api.WeatherUtils.formatTemperature(PreferenceHelper.getWeatherTempType() == 0, value, showUnit, showSign, decimalFormat);
    }

    public static boolean isNightHour(int timeOf24Hours) {
        // Hours 0 to 6 and 18 to 23 count as night, with both bounds inclusive. For example, 6 is
        // night, 7 and 17 are day, and 18 is night.
        return timeOf24Hours <= 6 || timeOf24Hours >= 18;
    }

    public static boolean isNightTime(Calendar calendar) {
        return isNightHour(calendar.get(Calendar.HOUR_OF_DAY));
    }

    public static String getWeatherImagePath() {
        return LineDecoApplication.getAppContext().getFilesDir() + "/weather.jpg";
    }

    public static boolean hasLocationPermission(Activity activity) {
        // Returns true only when both coarse and fine location are granted.
        return PermissionHelper.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) &&
               PermissionHelper.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }
}
