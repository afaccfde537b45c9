/*
 * Asks WallpaperManager to use the current screen size as the desired wallpaper size, whatever the
 * request or bitmap holds.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.apply;

import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.peldatia.android.linedeco.LineDecoApplication;
import com.peldatia.android.linedeco.util.ScreenUtil;

/**
 * WallpaperManager에 DefaultSize로 probing한다.
 */
public class SuggestDefaultSizeAction implements ApplyAction {

    @Override
    public void apply(final ApplyRequest request, final Bitmap bitmapToSet) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(LineDecoApplication.getAppContext());
        // The call is skipped only when both current minimums already equal the screen size. For
        // example, with a 1080x1920 screen and minimums of 2160x1920, the width differs, so both
        // values are suggested again.
        if (wallpaperManager.getDesiredMinimumWidth() == ScreenUtil.getScreenWidth() && wallpaperManager.getDesiredMinimumHeight() == ScreenUtil.getScreenHeight())
            return;
        else {
            wallpaperManager.suggestDesiredDimensions(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        }
    }
}
