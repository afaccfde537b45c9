/*
 * A FontTextView that always draws its text with a strike-through line, set as a paint flag after
 * the superclass constructor has run.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * 특정 글씨체가 적용된 Textview
 *
 */
public class StrikeFontTextView extends FontTextView {

    public StrikeFontTextView(Context context) {
        this(context, null);
    }

    public StrikeFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrikeFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLocaleAndPadding();
    }

    private void initLocaleAndPadding() {
        // OR-ing keeps any paint flags the superclass already set.
        setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
