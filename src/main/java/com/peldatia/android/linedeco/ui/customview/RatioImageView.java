/*
 * A network image view from the Volley extension that can size itself by a ratio and draws a
 * border over the image. RatioHelper and BorderDrawer load their settings from the same XML
 * attributes at construction, and the setters forward to them. onSizeChanged keeps the border
 * rectangle on the view bounds, and onMeasure measures again with the helper's specs when the
 * ratio is positive.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.android.volleyextend.imageloader.VolleyImageView;
import com.peldatia.android.linedeco.ui.customview.ratio.BorderDrawer;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioHelper;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioMode;
import com.peldatia.android.linedeco.util.logging.AppLog;

public class RatioImageView extends VolleyImageView implements PreviewMarker {
    private static final String TAG = RatioImageView.class.getSimpleName();

    RatioHelper ratioHelper;
    BorderDrawer strokeDrawer;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initHelpers();
        applyAttributes(attrs, defStyle);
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
        this.ratioHelper.setRatio(ratio);
    }

    public float getRatio() {
        return ratioHelper.getRatio();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An exception from drawing the image is logged and swallowed, so the border is still
        // drawn on this frame.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            AppLog.error(TAG, "onDraw:" + e.getMessage());
        }
        strokeDrawer.draw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps the border rectangle equal to the full view, from 0, 0 to w, h.
        strokeDrawer.setRect(0, 0, w, h);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A ratio of zero or less leaves the normal measurement; a positive ratio measures again
        // with the helper's pair of specs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // if user specified ratio
        if (ratioHelper.getRatio() > 0) {
            int[] measuredSize = ratioHelper.measure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(measuredSize[0], measuredSize[1]);
        }
    }
}
