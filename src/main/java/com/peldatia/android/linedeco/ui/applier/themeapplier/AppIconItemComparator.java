/*
 * Orders rows with linked app info before rows without it. For example, a linked row against an
 * unlinked one returns -1, and two rows in the same group return 0, so a stable sort keeps their
 * order.
 */
package com.peldatia.android.linedeco.ui.applier.themeapplier;

import java.util.Comparator;

final class AppIconItemComparator
        implements Comparator {

    public int compare(Object obj1, Object obj2) {

        return compareInstalled((AppIconItem) obj1, (AppIconItem) obj2);
    }


    public int compareInstalled(AppIconItem icon1, AppIconItem icon2) {

        if (icon1.getAppInfo() == null) {

            if (icon2.getAppInfo() == null)
                return 0;
            else
                return 1;

        } else if (icon2.getAppInfo() == null)
            return -1;

        return 0;
    }

}
