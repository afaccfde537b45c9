/*
 * A FrameLayout whose size can follow a ratio and which draws a border. RatioHelper owns the ratio
 * and mode and computes new measure specs; BorderDrawer owns the border width, color and
 * rectangle. Both read the same XML attributes in the constructor, and the setters forward to
 * them. onSizeChanged keeps the border rectangle equal to the view bounds, and onDraw paints the
 * border before the children are drawn.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.peldatia.android.linedeco.ui.customview.ratio.BorderDrawer;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioHelper;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioMode;

public class RatioFrameLayout extends FrameLayout implements PreviewMarker {
    private static final String TAG = RatioFrameLayout.class.getSimpleName();

    RatioHelper ratioHelper;
    BorderDrawer strokeDrawer;

    public RatioFrameLayout(Context context) {
        this(context, null);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The helpers must exist before their attributes are loaded.
        initHelpers();
        applyAttributes(attrs, defStyle);
        // onDraw draws the border, so it must run even without a background.
        setWillNotDraw(false);
    }

    private void initHelpers() {
        ratioHelper = new RatioHelper(this);
        strokeDrawer = new BorderDrawer(getContext());
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {

        ratioHelper.loadAttributes(attrs, defStyle);
        strokeDrawer.loadAttributes(attrs, defStyle);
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
        // onDraw runs before the children draw, so a child that reaches the edge covers the
        // border.
        strokeDrawer.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rectangle spans the whole view, for example 0, 0, 300, 200 after a resize to 300 by
        // 200.
        strokeDrawer.setRect(0, 0, w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first pass measures normally. A positive ratio then replaces the specs with the
        // helper's pair and measures again, so children are measured against the adjusted size; a
        // ratio of zero or less keeps the first result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // if user specified ratio
        if (ratioHelper.getRatio() > 0) {
            int[] measuredSize = ratioHelper.measure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(measuredSize[0], measuredSize[1]);
        }
    }
}
