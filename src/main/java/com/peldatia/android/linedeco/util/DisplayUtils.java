/*
 * Converts density-independent units to physical pixels and reports screen size, reading
 * DisplayMetrics from the WindowManager's default display. Width and height are cached in static
 * fields the first time they are read; density and metrics are fetched fresh on each call. The
 * context-free dipToPx uses the application context.
 */
package com.peldatia.android.linedeco.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import com.peldatia.android.linedeco.LineDecoApplication;

@SuppressWarnings("deprecation")
public class DisplayUtils {
    /**
     * Zero means not yet measured. Once set, the value is returned without asking the display
     * again for the rest of the process.
     */
    private static int cachedWidth = 0;
    private static int cachedHeight = 0;

    public static float getDensity(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        return outMetrics.density;
    }

    public static int getScreenWidth(Context context) {
        int ret;
        if (cachedWidth > 0) {
            ret = cachedWidth;
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            cachedWidth = display.getWidth();
            ret = cachedWidth;
        }
        return ret;
    }

    public static int getScreenHeight(Context context) {
        int ret;
        if (cachedHeight > 0) {
            ret = cachedHeight;
        } else {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            cachedHeight = display.getHeight();
            ret = cachedHeight;
        }
        return ret;
    }

    /**
     * Converts density independent pixels to device pixels.
     */
    public static int dipToPx(Context context, float dip) {
        return applyDimension(context, TypedValue.COMPLEX_UNIT_DIP, dip);
    }

    public static int applyDimension(Context context, int unit, float value) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. Example:
        // 1.5 dp at density 1.5 gives 2.25 + 0.5 = 2.75, which truncates to 2.
        int pixelValue = (int) (TypedValue.applyDimension(unit, value, metrics) + 0.5f);
        // A nonzero input that rounds to 0 is forced to 1 or -1, so small sizes never vanish.
        // Example: 0.2 dp at density 1 gives 0.2 + 0.5 = 0.7, which truncates to 0 and then
        // becomes 1.
        if (pixelValue == 0) {
            if (value == 0) {
                pixelValue = 0;
            } else if (value > 0) {
                pixelValue = 1; // Round up to 1.
            } else {
                pixelValue = -1; // Round up to -1.
            }
        }
        return pixelValue;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay()
                .getMetrics(metrics);
        return metrics;
    }

    /* static methods without context */

    public static final int dipToPx(float dp) {
        return dipToPx(LineDecoApplication.getAppContext(), dp);
    }
}
