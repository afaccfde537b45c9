/*
 * Pairs a package name with the label used as its report parameter, and reports how that package
 * is installed on the device.
 */
package com.peldatia.android.linedeco.feature;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

class LoginAppInfo {
    private String packageName;
    private String label;
    private boolean checked = false;

    public LoginAppInfo(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }

    public String getInstallType(PackageManager pm) {
        return queryInstallType(pm, packageName);
    }

    public String getLabel() {
        return label;
    }

    /**
     * Returns "NONE" when the package is not found or has no application info, "PRE" when the
     * system flag is set, and "USER" otherwise. The parameter hides the field; getInstallType
     * passes the stored name.
     */
    public String queryInstallType(PackageManager pm, String packageName) {
        String installType = "NONE";
        try {
            ApplicationInfo ai = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA).applicationInfo;
            if (ai != null) {
                installType = (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? "PRE" : "USER";
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return installType;
    }
}
