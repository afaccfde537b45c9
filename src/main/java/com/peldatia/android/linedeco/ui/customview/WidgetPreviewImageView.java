/*
 * An image view that scales its drawable with a matrix so that a sourceWidth by sourceHeight image
 * fills the padded view area. The scale is recomputed each time the frame is set. Each constructor
 * registers a PreviewImageLoadListener as the download listener.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;

/**
 * 위젯 프리뷰용 이미지 뷰. 특정 사이즈 이미지만을 뷰에 맞게 resizing하여 보여준다.
 */
public class WidgetPreviewImageView extends RatioImageView {

    /**
     * Source size used for scaling; while either value is 0, applyFitScale leaves the matrix
     * unchanged.
     */
    float sourceWidth;
    float sourceHeight;

    public WidgetPreviewImageView(Context context) {
        super(context);
        clearDisplayList();
    }

    public WidgetPreviewImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDisplayList();
    }

    public WidgetPreviewImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        clearDisplayList();
    }

    private void clearDisplayList() {
        setScaleType(ScaleType.MATRIX);
        setDownloadListener(new PreviewImageLoadListener(this));
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Scales again after every frame change so the image follows the new size.
        applyFitScale();
        return changed;
    }

    final void applyFitScale() {
        if (sourceWidth != 0f && sourceHeight != 0f) {// sourceWidth 0일때 NaN(INFINITY)에러를 막기 위해서
            Matrix matrix = new Matrix(getImageMatrix());
            float scale;

            int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

            // Takes the larger of the two fits so the image covers the view; e.g. a 200x100 source
            // in a 100x100 view gives 200 * 100 > 100 * 100, so scale = 100 / 100 = 1 and the
            // width overflows by 100.
            if (sourceWidth * viewHeight > sourceHeight * viewWidth) {
                scale = viewHeight / sourceHeight;
            } else {
                scale = viewWidth / sourceWidth;
            }


            // setScale replaces the whole matrix, dropping any earlier translation, so the image
            // is anchored at the top-left of the content area.
            matrix.setScale(scale, scale);
            setImageMatrix(matrix);
        }
    }
}
