/*
 * Caches the display metrics once and derives pixel sizes, screen dimensions and a density bucket
 * name from them. initialize must run first. The first call wins and later calls are ignored.
 * Before it, dpToPx returns 0, while the other getters read the cached metrics with no null check.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    private static DisplayMetrics displayMetrics;
    private static boolean initialized = false;
    /**
     * Copied from the metrics on the first dpToPx call; 0.0 means it has not been read yet.
     */
    private static double density;

    public static void initialize(Context context) {
        if (!initialized) {
            Resources resources = context.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();

            initialize(displayMetrics);
            initialized = true;
        }
    }

    public static void initialize(DisplayMetrics metrics) {
        if (!initialized) {
            displayMetrics = metrics;
            initialized = true;
        }
    }

    public static int dpToPx(double dp) {
        if (displayMetrics == null) {
            return 0;
        }else {
            if (density == 0.0) {
                density = displayMetrics.density;
            }

            // The cast truncates toward zero: density 1.5 and dp 3 give 4.5, returned as 4.
            return (int) (density * dp);
        }
    }

    public static int getScreenWidth() {
        return displayMetrics.widthPixels;
    }

    public static int getScreenHeight() {
        return displayMetrics.heightPixels;
    }

    /**
     * Returns null for a densityDpi of 0 or less, or above 320, because no branch covers those;
     * 320 itself gives "xhdpi".
     */
    public static String getDensityBucket() {
        int displayDensity = displayMetrics.densityDpi;
        String bucket = null;

        if ((displayDensity > 0) && (displayDensity <= 120)) {
            bucket = "ldpi";
        }else if ((displayDensity > 120) && (displayDensity <= 160)) {
            bucket = "mdpi";
        }else if ((displayDensity > 160) && (displayDensity <= 240)) {
            bucket = "hdpi";
        }else if ((displayDensity > 240) && (displayDensity <= 320)) {
            bucket = "xhdpi";
        }

        return bucket;
    }
}
