/*
 * Adds no behaviour of its own; the two constructors cover creating it in code and inflating it
 * from a layout with attributes.
 */
package com.peldatia.android.linedeco.weather.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh frame of the weather detail screen.
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
