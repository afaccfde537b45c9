/*
 * Reports its own laid-out size to one listener whenever a layout pass marks its bounds as
 * changed, before laying out its children.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NotifySizeFrameLayout extends FrameLayout {

    private int width = 0;
    private int height = 0;

    private ItemChangeListener layoutListener = null;

    public NotifySizeFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (layoutListener != null && changed) {
            // Bounds with left 10 and right 110 give a width of 100; the size is recorded only
            // when a listener is set.
            width = right - left;
            height = bottom - top;
            layoutListener.onItemChanged(width, height);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setNotifyLayoutListener(ItemChangeListener layoutListener) {
        this.layoutListener = layoutListener;
    }
}
