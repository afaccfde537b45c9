/*
 * Sorts ItemAppInfo objects by app name, ignoring case, so "camera" comes before "Clock". Because
 * it is a raw Comparator, other argument types throw ClassCastException, and a null name throws
 * NullPointerException.
 */
package com.peldatia.android.linedeco.api;

import com.peldatia.android.linedeco.bean.ItemAppInfo;

import java.util.Comparator;

class AppNameComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        ItemAppInfo info1 = (ItemAppInfo)obj1;
        ItemAppInfo info2 = (ItemAppInfo)obj2;
        return compareByAppName(info1, info2);
    }

    public int compareByAppName(ItemAppInfo info1, ItemAppInfo info2) {
        return info1.getAppName().compareToIgnoreCase(info2.getAppName());
    }
}
