/*
 * Sorts ItemAppInfo objects by ascending distance, returning -1, 1 or 0 explicitly rather than
 * subtracting; for example, distances 3 and 7 give -1. As a raw Comparator, any other argument
 * type throws ClassCastException.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ItemAppInfo;

import java.util.Comparator;

public class DistanceComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        ItemAppInfo info1 = (ItemAppInfo)obj1;
        ItemAppInfo info2 = (ItemAppInfo)obj2;
        return compareByDistance(info1, info2);
    }

    public int compareByDistance(ItemAppInfo info1, ItemAppInfo info2) {
        if (info1.getDistance() < info2.getDistance())
            return -1;
        else if (info1.getDistance() > info2.getDistance())
            return 1;
        else
            return 0;
    }

}
