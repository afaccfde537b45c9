/*
 * A horizontal list view from the HListView library whose measured size can follow a ratio held by
 * RatioHelper. The helper loads its ratio and mode from XML attributes in the constructor, and the
 * setters forward to it. Unlike the other ratio views here, it draws no border.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import com.peldatia.android.linedeco.ui.customview.ratio.RatioHelper;
import com.peldatia.android.linedeco.ui.customview.ratio.RatioMode;

import it.sephiroth.android.library.widget.HListView;

public class RatioHListView extends HListView implements PreviewMarker {
    private static final String TAG = RatioFrameLayout.class.getSimpleName();

    RatioHelper ratioHelper;

    public RatioHListView(Context context) {
        this(context, null);
    }

    public RatioHListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioHListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initHelper();
        applyAttributes(attrs, defStyle);
    }

    private void initHelper() {
        ratioHelper = new RatioHelper(this);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {

        // Needs the helper that initHelper created just before.
        ratioHelper.loadAttributes(attrs, defStyle);
    }

    public void setBasedOn(RatioMode mode) {
        ratioHelper.setMode(mode);
    }

    public void setRatio(float ratio) {
        ratioHelper.setRatio(ratio);
    }

    public float getRatio() {
        return ratioHelper.getRatio();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive ratio triggers a second measure with the helper's specs; zero or a negative
        // value keeps the normal result.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // if user specified ratio
        if (ratioHelper.getRatio() > 0) {
            int[] measuredSize = ratioHelper.measure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(measuredSize[0], measuredSize[1]);
        }
    }
}
