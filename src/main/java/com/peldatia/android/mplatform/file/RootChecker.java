package com.peldatia.android.mplatform.file;

import java.io.File;

/**
 * A device counts as rooted when an su binary stands in one of the usual places.
 */
public class RootChecker {
    private static final String[] suPaths = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public static boolean isRooted() {
        for (String path : suPaths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
