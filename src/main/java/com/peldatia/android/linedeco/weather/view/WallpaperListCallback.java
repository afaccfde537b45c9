/*
 * Receives the server's wallpaper lists for the fragment and picks one wallpaper for the weather
 * icon type given at construction. On a result it takes the list that matches that type and
 * chooses a random entry. It records the entry's sequence number on the fragment and starts
 * loading its image into the fragment's background view. Errors are only logged, and the current
 * background stays in place.
 */
package com.peldatia.android.linedeco.weather.view;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;
import com.peldatia.android.linedeco.bean.serverapi.WeatherWallpaperItem;
import com.peldatia.android.linedeco.bean.serverapi.WeatherWallpaperList;
import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.towel.api.model.WeatherIconType;

import java.util.List;

class WallpaperListCallback implements ResultCallback<WeatherWallpaperList> {
    final WeatherDetailFragment fragment;
    final WeatherIconType wallpaperType;

    WallpaperListCallback(WeatherDetailFragment fragment, WeatherIconType wallpaperType) {
        this.fragment = fragment;
        this.wallpaperType = wallpaperType;
    }

    @Override
    public void onResult(WeatherWallpaperList result) {

        List<WeatherWallpaperItem> wallpaperList = null;
        switch (wallpaperType) {
            case CLEAR_SKY:
                wallpaperList = result.getClear();
                break;
            case FEW_CLOUDS:
                wallpaperList = result.getFewclouds();
                break;
            case CLOUDS:
                wallpaperList = result.getClouds();
                break;
            case RAIN:
                wallpaperList = result.getRain();
                break;
            case SHOWER_RAIN:
                wallpaperList = result.getShowerrain();
                break;
            case MIST:
                wallpaperList = result.getMist();
                break;
            case SNOW:
                wallpaperList = result.getSnow();
                break;
            case THUNDERSTORM:
                wallpaperList = result.getThunderstorm();
                break;
            // Any icon type without its own case uses the clear-sky list.
            default:
                wallpaperList = result.getClear();
        }

        // A missing or empty list leaves the background and wallpaperSeq unchanged.
        if (wallpaperList != null && wallpaperList.size() > 0) {

            final int wallpSize = wallpaperList.size();
            if (wallpSize > 0) {
                // Math.random() is in [0, 1), so the index runs from 0 to size-1; for example,
                // with 3 items, 0.7 gives 2.1, which is index 2.
                double i = Math.random() * wallpSize;
                WeatherWallpaperItem item = wallpaperList.get((int) i);

                fragment.wallpaperSeq = item.getItemSeq();
                fragment.weatherImage.setImageUrl(item.getDownloadUrl(), new BitmapLoadListener(this), true);
            }
        }
    }

    @Override
    public void onError(ErrorType errorType) {
        AppLog.error(fragment.tag, errorType.toString());
    }
}
