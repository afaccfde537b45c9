package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Layout params of a SameCellSizeGridLayout cell: margins and the gravity inside the cell.
 */
public class GridLayoutParams extends LinearLayout.LayoutParams {

    public GridLayoutParams(int width, int height) {
        super(width, height);
    }

    public GridLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public GridLayoutParams(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
