/*
 * Orders IconInfo values by ascending distance, the key LauncherIconReader computes, so sorted
 * lists run from dock items to desktop rows and columns and then to other containers.
 */
package com.peldatia.android.linedeco.ui.applier.iconapplier.util;

import com.peldatia.android.linedeco.bean.IconInfo;

import java.util.Comparator;

public class DistanceComparator implements Comparator<Object> {
    @Override
    public int compare(Object obj1, Object obj2) {
        // Arguments that are not IconInfo throw ClassCastException.
        IconInfo iconInfo1 = (IconInfo) obj1;
        IconInfo iconInfo2 = (IconInfo) obj2;
        return compareDistance(iconInfo1, iconInfo2);
    }

    public int compareDistance(IconInfo iconInfo1, IconInfo iconInfo2) {
        if (iconInfo1.getDistance() < iconInfo2.getDistance()) {
            return -1;
        } else if (iconInfo1.getDistance() > iconInfo2.getDistance()) {
            return 1;
        }

        return 0;
    }

}
