package com.peldatia.android.linedeco.wallpaper.changeIcon.apply;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.peldatia.android.linedeco.LineDecoApplication;

/**
 * 필요한 사이즈로 wallpaperManager에 probing
 */
public class SuggestRequestSizeAction implements ApplyAction {

    @Override
    public void apply(final ApplyRequest request, final Bitmap bitmapToSet) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(LineDecoApplication.getAppContext());
        // Suggests the request's desired size unless either value is not positive or the current
        // minimum already matches both values exactly.
        if (request.getDesiredWidth() <= 0 || request.getDesiredHeight() <= 0)
            return;
        if (wallpaperManager.getDesiredMinimumWidth() == request.getDesiredWidth() && wallpaperManager.getDesiredMinimumHeight() == request.getDesiredHeight())
            return;
        else {
            wallpaperManager.suggestDesiredDimensions(request.getDesiredWidth(), request.getDesiredHeight());
        }
    }
}
