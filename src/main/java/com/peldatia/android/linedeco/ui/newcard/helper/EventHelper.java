package com.peldatia.android.linedeco.ui.newcard.helper;

import android.support.v4.util.SparseArrayCompat;
import android.view.View;
import android.view.View.OnClickListener;

public class EventHelper {

    /**
     * Debounce window in milliseconds. It is compared against differences of
     * System.currentTimeMillis().
     */
    public static final int CLICKABLE_TIMES = 500;
    public static final SparseArrayCompat<Long> sClickQueue = new SparseArrayCompat<>();

    public EventHelper() {
    }

    public static void setOnClickListener(final View view, final OnClickListener onClickListener) {
        setOnClickListener(view, null, onClickListener);
    }

    /**
     * Sets the listener on the view itself and on the children with the given ids.
     *
     * @param view
     * @param childViewIds		ids of the desired children.
     * @param onClickListener
     */
    public static void setOnClickListener(final View view, final int[] childViewIds, final OnClickListener onClickListener) {
        view.setOnClickListener(onClickListener);
        if (childViewIds == null || childViewIds.length == 0) {
            return;
        }
        for (final int id : childViewIds) {
            final View target = view.findViewById(id);
            if (target != null) {
                target.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Returns true and records the time when the view was not clicked within the last CLICKABLE_TIMES ms.
     */
    public static boolean isClickable(View v) {
        boolean isClickable;
        // Entries are keyed by v.hashCode(), so views with equal hash codes share one timestamp
        // slot.
        if (sClickQueue.get(v.hashCode()) == null) {
            isClickable = true;
            sClickQueue.put(v.hashCode(), System.currentTimeMillis());
        } else {
            // The test is strictly greater, so a click exactly 500 ms after the recorded one is
            // still rejected. Rejected clicks leave the entry untouched.
            if (System.currentTimeMillis() - sClickQueue.get(v.hashCode()) > CLICKABLE_TIMES) {
                isClickable = true;
                sClickQueue.put(v.hashCode(), System.currentTimeMillis());
            } else {
                isClickable = false;
            }
        }
        return isClickable;
    }

    public static void clearQueue() {
        sClickQueue.clear();
    }
}
