/*
 * Resolves the fully qualified class name of the app's launcher activity from the package's launch
 * intent. It returns null when the context is null, when there is no launch intent or when any
 * call throws. PushClient.init stores the result in PushConfig.
 */
package com.peldatia.android.mplatformpushlib.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class LauncherUtil {
    public static final String TAG = LauncherUtil.class.getSimpleName();

    public static String getLauncherClassName(Context context) {
        String launcherClassName = null;
        try {
            if (context != null) {
                String packageName = context.getPackageName();
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null && packageName != null) {
                    Intent intent = packageManager.getLaunchIntentForPackage(packageName);
                    if (intent != null && intent.getComponent() != null) {
                        launcherClassName = intent.getComponent().getClassName();
                    }
                }
            }
        } catch (Throwable e) {
        }
        return launcherClassName;
    }
}
