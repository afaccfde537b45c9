/*
 * Pushes a view's content below the header by adding the metrics' maximum header height to its top
 * padding; a null view or null metrics changes nothing.
 */
package com.peldatia.android.linedeco.ui.deco;

import android.view.View;

import com.peldatia.android.linedeco.ui.common.brick.BrickLayoutMetrics;

public class TabPaddingUtil {

    public static void applyHeaderPadding(BrickLayoutMetrics layoutMetrics, View target) {
        if (target == null) {
            return;
        }
        if (layoutMetrics == null) {
            return;
        }
        // Adds to the existing padding rather than replacing it, so repeated calls on one view
        // stack the height.
        target.setPadding(
            target.getPaddingLeft(),
            target.getPaddingTop() + layoutMetrics.getMaxHeaderHeight(),
            target.getPaddingRight(),
            target.getPaddingBottom());
    }
}
