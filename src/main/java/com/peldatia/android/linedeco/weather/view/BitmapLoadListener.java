/*
 * Volley image callback for a weather wallpaper: on success it takes the loaded bitmap, stores it
 * in the owner fragment's bitmapCache under the owner's wallpaperType, saves it to the weather
 * image path and then shows it as the fragment's background; failure and set events are ignored.
 */
package com.peldatia.android.linedeco.weather.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volleyextend.cache.ImageContainer;
import com.android.volleyextend.imageloader.VolleyImageCallback;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.weather.WeatherUtils;

/**
 * 이미지가 모두 로딩되었을 때 실행
 */
class BitmapLoadListener implements VolleyImageCallback {

    /**
     * Supplies both the fragment to update and the wallpaperType used as the cache key.
     */
    final WallpaperListCallback owner;

    BitmapLoadListener(WallpaperListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onImageLoaded(ImageView view, ImageContainer container) {
        final Bitmap bitmap = container.getDrawable().getBitmap();
        owner.fragment.bitmapCache.put(owner.wallpaperType, bitmap);
        BitmapUtils.saveBitmap(bitmap, WeatherUtils.getWeatherImagePath());
        owner.fragment.updateBackground(bitmap);
    }

    @Override
    public void onImageFailed(ImageView view, String url, VolleyError error) {
    }

    @Override
    public void onImageSet(ImageView view, String url) {
    }
}
