/*
 * A LinearLayout that can size itself by a ratio and draws a border. The two-argument constructor
 * does all setup, passing a default style of 0 to both helpers, and the one-argument constructor
 * delegates to it with null attributes. Setters forward to RatioHelper and BorderDrawer.
 * onSizeChanged updates the border rectangle, and onDraw paints it after the layout's own drawing.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.peldatia.android.linedeco.ui.customview.ratio.BorderDrawer;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioHelper;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioMode;

public class RatioLinearLayout extends LinearLayout implements PreviewMarker {
    private static final String TAG = RatioLinearLayout.class.getSimpleName();

    RatioHelper ratioHelper;
    BorderDrawer strokeDrawer;

    public RatioLinearLayout(Context context) {
        this(context, null);
    }

    public RatioLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initHelpers();
        applyAttributes(attrs);
        // onDraw draws the border, so it must run even without a background.
        setWillNotDraw(false);
    }

    private void initHelpers() {
        ratioHelper = new RatioHelper(this);
        strokeDrawer = new BorderDrawer(getContext());
    }

    private void applyAttributes(AttributeSet attrs) {

        ratioHelper.loadAttributes(attrs, 0);
        strokeDrawer.loadAttributes(attrs, 0);
    }

    public void setBasedOn(final RatioMode mode) {
        ratioHelper.setMode(mode);
    }

    public void setStrokeSize(int strokeSize) {
        strokeDrawer.setBorderWidth(strokeSize);
    }

    public void setStrokeColor(int color) {
        strokeDrawer.setBorderColor(color);
    }

    public void setRatio(float ratio) {
        ratioHelper.setRatio(ratio);
    }

    public float getRatio() {
        return ratioHelper.getRatio();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn in onDraw, which runs before the children draw, so a child that reaches the edge
        // covers the border.
        strokeDrawer.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The border rectangle follows each size change and always starts at 0, 0.
        strokeDrawer.setRect(0, 0, w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive ratio measures a second time with the helper's specs, so children get the
        // adjusted size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // if user specified ratio
        if (ratioHelper.getRatio() > 0) {
            int[] measuredSize = ratioHelper.measure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(measuredSize[0], measuredSize[1]);
        }
    }
}
