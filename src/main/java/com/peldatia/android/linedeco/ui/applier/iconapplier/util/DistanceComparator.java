package com.peldatia.android.linedeco.ui.applier.iconapplier.util;

import com.peldatia.android.linedeco.bean.IconInfo;

import java.util.Comparator;

/**
 * Orders icons by ascending distance, so dock icons come first, then screen, row and column.
 * Arguments that are not IconInfo throw ClassCastException.
 */
public class DistanceComparator implements Comparator<Object> {
    @Override
    public int compare(Object paramObject1, Object paramObject2) {
        IconInfo iconInfo1 = (IconInfo) paramObject1;
        IconInfo iconInfo2 = (IconInfo) paramObject2;
        return compareDistance(iconInfo1, iconInfo2);
    }

    public int compareDistance(IconInfo paramIconInfo1, IconInfo paramIconInfo2) {
        if (paramIconInfo1.getDistance() < paramIconInfo2.getDistance()) {
            return -1;
        } else if (paramIconInfo1.getDistance() > paramIconInfo2.getDistance()) {
            return 1;
        }

        return 0;
    }

}
