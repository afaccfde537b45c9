/*
 * Wraps each drawable it shows in a RoundedDrawable and gives that drawable a value. The value is
 * read from the roundedDimAmount attribute or set through setDimAmount. applyRounding passes the
 * value to the RoundedDrawable before the parent's own rounding step runs.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;

public class DimmedRoundedImageView extends RoundedVolleyImageView {
    /**
     * Defaults to 0. It stays 0 for the context-only constructor, which reads no attributes.
     */
    private float dimAmount = 0;
    
    public DimmedRoundedImageView(Context context) {
        super(context);
    }

    public DimmedRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public DimmedRoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, defStyle);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableResources.RoundedVolleyImageView, defStyle, 0);

        dimAmount = ta.getFloat(R.styleable.RoundedVolleyImageView_roundedDimAmount, 0);

        ta.recycle();
    }
    
    /**
     * Clears the cached display list and rebuilds the background before invalidate, so the next
     * draw uses the new value rather than cached output.
     */
    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        clearDisplayList();
        updateBackground(false);
        invalidate();
    }

    @Override
    protected void applyRounding(Drawable drawable) {
        // Null drawables are skipped entirely. Drawables that are not a RoundedDrawable still go
        // through the parent's rounding.
        if(drawable != null){
            if(drawable instanceof RoundedDrawable) {
                ((RoundedDrawable) drawable).setCornerRadius(dimAmount);
            }
            super.applyRounding(drawable);
        }
    }

    @Override
    protected Drawable wrapDrawable(Drawable drawable) {
        Drawable roundedDrawable = RoundedDrawable.createRounded(drawable);
        return roundedDrawable;
    }
}
