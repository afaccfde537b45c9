/*
 * Home launcher kinds that DeviceUtils.getHomeLauncher derives from package names.
 */
package com.peldatia.android.linedeco.util;

public enum LauncherType {
    SAMSUNG, DODOL, LG, PANTECH, UNKNOWN
}
