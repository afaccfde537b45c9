package com.peldatia.android.mplatform.file;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Tells whether the app using the client is the device's home launcher (its app-run stats are polled then).
 */
public class LauncherBackupReader {

    public static boolean isLauncherPackage(Context context) {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo info = context.getPackageManager().resolveActivity(home, 0);
        return info != null && info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName);
    }
}
