// Stand-in for it.sephiroth's HListView: a horizontal list with a gap (divider width) between its
// items; e(position, x) is setSelectionFromLeft.
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HListView extends AbsHListView {

    public HListView(Context context) {
        super(context);
    }

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDividerWidth(int width) {
        dividerWidth = width;
        requestLayout();
    }

    /**
     * Shows the item at position first, its left edge x pixels right of the left padding.
     */
    public void e(int position, int x) {
        firstPosition = Math.max(position, 0);
        firstLeft = x;
        requestLayout();
    }
}
