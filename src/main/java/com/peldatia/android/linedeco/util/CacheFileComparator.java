/*
 * Orders files oldest first by last-modified time, so DecoFileUtil.deleteOldCacheFiles can delete
 * from the front of the sorted array.
 */
package com.peldatia.android.linedeco.util;

import java.io.File;
import java.util.Comparator;

final class CacheFileComparator implements Comparator {

    @Override
    public int compare(Object object1, Object object2) {
        return compareByModified((File) object1, (File) object2);
    }

    /**
     * Returns -1, 1 or 0, and equal timestamps tie.
     */
    public int compareByModified(File f1, File f2) {
        if (f1.lastModified()  < f2.lastModified() ) {
            return -1;
        }

        if (f1.lastModified()  > f2.lastModified()) {
            return 1;
        }

        return 0;
    }
}
