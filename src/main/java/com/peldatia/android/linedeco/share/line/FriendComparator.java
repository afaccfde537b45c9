/*
 * Orders j objects by their c fields using compareTo; compare casts both arguments, so any other
 * type throws ClassCastException.
 */
package com.peldatia.android.linedeco.share.line;

import java.util.Comparator;

import jp.elvivan.android.sdk.f.j;

public class FriendComparator implements Comparator {

    @Override
    public int compare(Object o, Object o2) {
        return compareFriends((j) o, (j) o2);
    }

    public int compareFriends(j f1, j f2) {
        return f1.c.compareTo(f2.c);
    }
}
