/*
 * Lays adapter rows out as plain children of a vertical LinearLayout, asking the adapter for each
 * view once with no recycled view. setDividerStyle stores a color divider and its height, and
 * setAdapter reads them to insert divider views. These are an optional one before the first row,
 * one after each row but the last, and one after the last row only when the footer flag is set.
 * Call setDividerStyle before setAdapter, since dividers are built only during setAdapter.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * ListView 없이 ListAdapter의 View들을 세로로 나열하는 LinearLayout.
 *
 */
public class LinearAdapterView extends LinearLayout {

    private Drawable divider;
    private int dividerHeight;
    private boolean showHeaderDivider;
    private boolean showFooterDivider;

    public LinearAdapterView(Context context) {
        super(context);
        initView();
    }

    public LinearAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        // Rebuilds from scratch, so a second call replaces every earlier row and divider; the
        // adapter must be non-null.
        removeAllViews();
        if (showHeaderDivider && divider != null && dividerHeight > 0) {
            View dividerView = new View(getContext());
            dividerView.setBackgroundDrawable(divider.getConstantState().newDrawable());
            addView(dividerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            addView(adapter.getView(i, null, LinearAdapterView.this), new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // With three rows, a divider set and no footer divider, the children are row, divider,
            // row, divider, row.
            if (!showFooterDivider && i >= count - 1) {
                break;
            }
            if (divider != null && dividerHeight > 0) {
                View dividerView = new View(getContext());
                dividerView.setBackgroundDrawable(divider.getConstantState().newDrawable());
                addView(dividerView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dividerHeight));
            }
        }
    }

    public void setDividerStyle(int dividerColor, int dividerHeight, boolean showHeaderDivider, boolean showFooterDivider) {
        this.divider = new ColorDrawable(dividerColor);
        this.dividerHeight = dividerHeight;
        this.showHeaderDivider = showHeaderDivider;
        this.showFooterDivider = showFooterDivider;
    }
}
