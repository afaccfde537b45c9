/*
 * Carries the source bitmap and the settings that LauncherHandlerFactory and the handlers read
 * while turning it into the wallpaper: the request's origin, the desired wallpaper size and an
 * optional wallpaper record. LauncherHandler transforms a copy of the bitmap, so the filters work
 * on that copy rather than on the bitmap held here.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.apply;

import android.graphics.Bitmap;

import com.peldatia.android.linedeco.bean.serverapi.BaseWallpaper;
import com.peldatia.android.linedeco.wallpaper.changeIcon.handler.ApplyOrigin;

public class ApplyRequest {
    private Bitmap bitmap;
    private ScaleMode scaleMode = ScaleMode.PORTRAIT;
    /**
     * Both sizes start at -100. SuggestRequestSizeAction suggests nothing while either is not
     * positive.
     */
    private int desiredWidth = -100;
    private int desiredHeight = -100;
    /**
     * Starts as WALLPAPER_CHANGE_BUTTON. The factory passes it to the handler constructors, which
     * choose their filters and actions by it.
     */
    private ApplyOrigin origin = ApplyOrigin.WALLPAPER_CHANGE_BUTTON;
    private BaseWallpaper wallpaper;

    public ApplyRequest(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ApplyRequest(Bitmap bitmap, BaseWallpaper wallpaper) {
        this.bitmap = bitmap;
        this.wallpaper = wallpaper;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getDesiredWidth() {
        return desiredWidth;
    }

    public int getDesiredHeight() {
        return desiredHeight;
    }

    public ApplyOrigin getOrigin() {
        return origin;
    }

    public BaseWallpaper getWallpaper() {
        return wallpaper;
    }
}
