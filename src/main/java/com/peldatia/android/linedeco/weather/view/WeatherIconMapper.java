/*
 * Static lookup from WeatherIconType to three resource ids per type: index 0 the default icon,
 * index 1 the night icon for wallpapers, index 2 the description string. getIconResId picks an
 * icon from the wallpaper flag and the hour, and getWeatherText resolves the description.
 */
package com.peldatia.android.linedeco.weather.view;

import android.content.res.Resources;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.weather.WeatherUtils;
import com.peldatia.towel.api.model.WeatherIconType;

import java.util.Calendar;
import java.util.HashMap;

class WeatherIconMapper {

    private static HashMap<WeatherIconType, Integer[]> iconMap = null;

    static {
        iconMap = new HashMap<WeatherIconType, Integer[]>();
        // Only CLEAR_SKY and FEW_CLOUDS have a distinct night icon; the other rows repeat the same
        // drawable, so night does not change them.
        iconMap.put(WeatherIconType.CLEAR_SKY, new Integer[]{R.drawable.ic_weather_icon_sunny, R.drawable.ic_weather_fair, R.string.weather_widget_clear});
        iconMap.put(WeatherIconType.FEW_CLOUDS, new Integer[]{R.drawable.ic_weather_icon_partly_cloudy, R.drawable.ic_weather_icon_party_cloudy, R.string.weather_widget_partlycloudy});
        iconMap.put(WeatherIconType.CLOUDS, new Integer[]{R.drawable.ic_weather_icon_cloudy, R.drawable.ic_weather_icon_cloudy, R.string.weather_widget_cloudy});
        iconMap.put(WeatherIconType.SHOWER_RAIN, new Integer[]{R.drawable.ic_weather_icon_shower, R.drawable.ic_weather_icon_shower, R.string.weather_widget_showers});
        iconMap.put(WeatherIconType.RAIN, new Integer[]{R.drawable.ic_weather_icon_rainy, R.drawable.ic_weather_icon_rainy, R.string.weather_widget_rain});
        iconMap.put(WeatherIconType.MIST, new Integer[]{R.drawable.ic_weather_icon_partly_foggy, R.drawable.ic_weather_icon_partly_foggy, R.string.weather_widget_haze});
        iconMap.put(WeatherIconType.SNOW, new Integer[]{R.drawable.ic_weather_icon_snowy, R.drawable.ic_weather_icon_snowy, R.string.weather_widget_snow});
        iconMap.put(WeatherIconType.THUNDERSTORM, new Integer[]{R.drawable.ic_weather_icon_thunderstom, R.drawable.ic_weather_icon_thunderstom, R.string.weather_widget_thunderstorm});
    }

    public static Integer getIconResId(WeatherIconType icon, boolean isWallpaper, Calendar time) {
        // Hour is 0 to 23, from time or, when time is null, from the current clock.
        int currentHour = (time == null) ? Calendar.getInstance().get(Calendar.HOUR_OF_DAY) : time.get(Calendar.HOUR_OF_DAY);
        Integer iconResId;
        if (isWallpaper) {
            boolean isNight = WeatherUtils.isNightHour(currentHour);
            // For a wallpaper at an hour isNightHour reports as night, CLEAR_SKY yields
            // ic_weather_fair; an unmapped or null icon makes get return null and the index throw.
            iconResId = iconMap.get(icon)[isNight ? 1 : 0];
        } else {
            iconResId = iconMap.get(icon)[0];
        }
        return iconResId;
    }

    public static String getWeatherText(WeatherIconType icon, Resources res) {
        Integer weatherTextResId = iconMap.get(icon)[2];
        // A null res returns null, but the icon must still be mapped since the id is read first.
        return res != null ? res.getString(weatherTextResId) : null;
    }
}
