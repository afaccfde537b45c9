package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.peldatia.android.linedeco.api.ResultCallback;
import com.peldatia.android.linedeco.bean.ErrorType;

/**
 * Blurs a bitmap with the wallpaper filter's blur, radius being its strength from 0 to 100.
 */
public class ImageBlur implements ResultCallback<Bitmap> {
    private Bitmap result;

    /**
     * Returns null when the filter fails.
     */
    public static Bitmap applyBlur(Context context, Bitmap bitmap, int radius) {
        ImageBlur blur = new ImageBlur();
        Bitmap source = bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        new WallpaperFilterManager(context).applyFilter(source, WallpaperFilter.FILTER_GBLUR, blur, 0, 100, radius);
        return blur.result;
    }

    @Override
    public void onResult(Bitmap bitmap) {
        result = bitmap;
    }

    @Override
    public void onError(ErrorType errorType) {
    }
}
