/*
 * Reports whether the device runs API level 16, Jelly Bean, or later by comparing
 * Build.VERSION.SDK_INT with the Jelly Bean code.
 */
package com.peldatia.android.mplatformpushlib.util;

import android.os.Build;

public class VersionUtil {
    public static final String TAG = VersionUtil.class.getSimpleName();

    public static boolean isJellyBeanOrLater() {
        boolean isJellyBeanOrLater = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                isJellyBeanOrLater = true;
            }
        return isJellyBeanOrLater;
    }
}
