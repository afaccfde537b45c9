/*
 * Scales and center-crops a bitmap so it fills the screen size reported by ScreenUtil, picking a
 * branch by comparing each bitmap dimension with the screen's. Each scaling branch computes a
 * ratio, resizes through BitmapUtils.scaleBitmap, centers a source rect in the scaled image and
 * copies it into a screen-sized bitmap through copyRegion. The outcome lands in resutlBitmap; when
 * that is null, the input comes back unchanged.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.transform;

import static com.peldatia.android.linedeco.wallpaper.changeIcon.WallpaperIconApplier.TAG_WALLPAPER;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Environment;

import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.crop.BitmapUtils;
import com.peldatia.android.linedeco.util.ScreenUtil;
import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * 스크린 사이즈에 맞춤 transform 정의
 */
public class FitToScreenTransform implements BitmapTransform {
    private static final String TAG = FitToScreenTransform.class.getSimpleName();
    /**
     * Overwritten at the start of every call rather than allocated per call.
     */
    private Point bitmapSize = new Point();
    private Point screenSize = new Point();
    private static final String extractedPath = Environment.getExternalStorageDirectory() + "/extracted.png";
    private static final String scaledPath = Environment.getExternalStorageDirectory() + "/scaled.png";
    private static final String croppedPath = Environment.getExternalStorageDirectory() + "/cropped.png";
    /**
     * Written by the scaling branches and checked at the end to choose between the cropped result
     * and the input.
     */
    private Bitmap resutlBitmap = null;

    @Override
    public Bitmap transform(Bitmap src) {
        bitmapSize.set(src.getWidth(), src.getHeight());
        screenSize.set(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        AppLog.debug(TAG_WALLPAPER, "ScreenOriginSize:[" + screenSize.x + "," + screenSize.y + "]");
        AppLog.debug(TAG_WALLPAPER, "BitmapOriginSize:[" + src.getWidth() + "," + src.getHeight() + "]");
        // Type0: the bitmap exceeds the screen on both axes, so it is shrunk just enough to still
        // cover the screen, then center-cropped.
        if (screenSize.y < bitmapSize.y && screenSize.x < bitmapSize.x) {
            AppLog.debug(TAG_WALLPAPER, "fitToDeviceSize:Type0");
            float widthRatio = (float) screenSize.x / bitmapSize.x;
            float heightRatio = (float) screenSize.y / bitmapSize.y;
            float largerRatio = widthRatio;
            // Picks the larger ratio, the axis that overflows the screen relatively less. Bitmap
            // 2000x3000 on screen 1000x2000: heightRatio 0.667 beats 0.5 and gives 1333x2000.
            if (heightRatio > widthRatio) {
                largerRatio = heightRatio;
            }
            AppLog.debug(TAG_WALLPAPER, "largerRatio:" + largerRatio);
            // The int casts truncate: in the example above, 2000 times 0.6667 is about 1333.3 and
            // becomes 1333.
            Bitmap scaledBitmap = BitmapUtils.scaleBitmap(src, (int) (bitmapSize.x * largerRatio), (int) (bitmapSize.y * largerRatio));
            Point scaledBitmapSize = new Point(scaledBitmap.getWidth(), scaledBitmap.getHeight());
            // Taking half the overflow on each side centers the crop; 1333 wide on a 1000-wide
            // screen gives offsetX 166 by integer division, with offsetY 0.
            int offsetX = (scaledBitmapSize.x - screenSize.x) / 2;
            int offsetY = (scaledBitmapSize.y - screenSize.y) / 2;
            AppLog.debug(TAG_WALLPAPER, "offsetX:" + offsetX + ",offsetY:" + offsetY);
            // The rect runs from the offset to the far edge minus the offset, 166 to 1167 in that
            // example, so an odd overflow leaves it one pixel wider than the screen before
            // copyRegion fits it into dstRect.
            Rect srcRect = new Rect(offsetX, offsetY, scaledBitmapSize.x - offsetX, scaledBitmapSize.y - offsetY);
            Rect dstRect = new Rect(0, 0, screenSize.x, screenSize.y);
            resutlBitmap = BitmapUtils.copyRegion(scaledBitmap, screenSize.x, screenSize.y, srcRect, dstRect);
        } else if (screenSize.y >= bitmapSize.y && screenSize.x < bitmapSize.x) {
            AppLog.debug(TAG_WALLPAPER, "fitToDeviceSize:Type1");
            float displayRatio = (float) screenSize.y / bitmapSize.y;
            Bitmap scaledBitmap = BitmapUtils.scaleBitmap(src, (int) (bitmapSize.x * displayRatio), (int) (bitmapSize.y * displayRatio));
            Point scaledBitmapSize = new Point(scaledBitmap.getWidth(), scaledBitmap.getHeight());
            int offsetX = (scaledBitmapSize.x - screenSize.x) / 2;
            int offsetY = (scaledBitmapSize.y - screenSize.y) / 2;
            Rect srcRect = new Rect(offsetX, offsetY, scaledBitmapSize.x - offsetX, scaledBitmapSize.y - offsetY);
            Rect dstRect = new Rect(0, 0, screenSize.x, screenSize.y);
            resutlBitmap = BitmapUtils.copyRegion(scaledBitmap, screenSize.x, screenSize.y, srcRect, dstRect);
        } else if (screenSize.y < bitmapSize.y && screenSize.x >= bitmapSize.x) {
            AppLog.debug(TAG_WALLPAPER, "fitToDeviceSize:Type2");
            float widthRatio = (float) screenSize.x / bitmapSize.x;
            Bitmap scaledBitmap = BitmapUtils.scaleBitmap(src, (int) (bitmapSize.x * widthRatio), (int) (bitmapSize.y * widthRatio));
            Point scaledBitmapSize = new Point(scaledBitmap.getWidth(), scaledBitmap.getHeight());
            int offsetX = (scaledBitmapSize.x - screenSize.x) / 2;
            int offsetY = (scaledBitmapSize.y - screenSize.y) / 2;
            Rect srcRect = new Rect(offsetX, offsetY, scaledBitmapSize.x - offsetX, scaledBitmapSize.y - offsetY);
            Rect dstRect = new Rect(0, 0, screenSize.x, screenSize.y);
            resutlBitmap = BitmapUtils.copyRegion(scaledBitmap, screenSize.x, screenSize.y, srcRect, dstRect);
        } else if (screenSize.y > bitmapSize.y && screenSize.x > bitmapSize.x) {
            AppLog.debug(TAG_WALLPAPER, "fitToDeviceSize:Type3");
            float widthRatio = (float) screenSize.x / bitmapSize.x;
            float heightRatio = (float) screenSize.y / bitmapSize.y;
            float largerRatio = widthRatio;
            // A 500x800 bitmap on 1000x2000 gives ratios 2 and 2.5, so 2.5 wins, producing
            // 1250x2000 cropped from x 125 to 1125.
            if (widthRatio > heightRatio) {
                largerRatio = widthRatio;
            } else {
                largerRatio = heightRatio;
            }
            AppLog.debug(TAG_WALLPAPER, "largerRatio:" + largerRatio);
            Bitmap scaledBitmap = BitmapUtils.scaleBitmap(src, (int) (bitmapSize.x * largerRatio), (int) (bitmapSize.y * largerRatio));
            // Only this branch checks for a failed scale, and it returns null to the caller
            // instead of the input.
            if (scaledBitmap == null) {
                AppLog.debug(TAG, "scaledBitmap == NULL");
                return null;
            }
            AppLog.debug(TAG_WALLPAPER, "scaledBitmap:[" + scaledBitmap.getWidth() + "," + scaledBitmap.getHeight() + "]");
            Point scaledBitmapSize = new Point(scaledBitmap.getWidth(), scaledBitmap.getHeight());
            int offsetX = (scaledBitmapSize.x - screenSize.x) / 2;
            int offsetY = (scaledBitmapSize.y - screenSize.y) / 2;
            Rect srcRect = new Rect(offsetX, offsetY, scaledBitmapSize.x - offsetX, scaledBitmapSize.y - offsetY);
            Rect dstRect = new Rect(0, 0, screenSize.x, screenSize.y);
            resutlBitmap = BitmapUtils.copyRegion(scaledBitmap, screenSize.x, screenSize.y, srcRect, dstRect);
            if (resutlBitmap != null) {
                AppLog.debug(TAG_WALLPAPER, "extractedBitmap:[" + resutlBitmap.getWidth() + "," + resutlBitmap.getHeight() + "]");
            }
        } else if (screenSize.y == bitmapSize.y && screenSize.x == bitmapSize.x) {
            AppLog.debug(TAG_WALLPAPER, "fitToDeviceSize:Type4");
        }
        // When resutlBitmap is null, the caller gets back its own src; otherwise src is replaced
        // by the cropped bitmap.
        if (resutlBitmap == null) {
            AppLog.debug(TAG_WALLPAPER, "return ORIGINAL BITMAP");
        } else {
            AppLog.debug(TAG_WALLPAPER, "return extracted BITMAP");
            src = resutlBitmap;

        }
        return src;
    }
}
