/*
 * Blurs each bitmap handed to it before the rounded, dimmed parent classes display it. The radius
 * comes from XML or is set in code. Changing the radius reloads the image, so the new bitmap
 * passes through setBitmapDrawable again. A radius of 0 or below, or a blur that fails, passes the
 * bitmap through unchanged.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.StyleableResources;
import com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter.ImageBlur;

public class BlurRoundedVolleyImageView extends DimmedRoundedImageView {
    private int blurRadius;

    public BlurRoundedVolleyImageView(Context context) {
        super(context);
        // Passing null attrs makes applyAttributes return at once, so blurRadius keeps its default
        // of 0.
        applyAttributes(null, 0);
    }

    public BlurRoundedVolleyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public BlurRoundedVolleyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(attrs, defStyle);
    }

    private void applyAttributes(AttributeSet attrs, int defStyle) {
        if(attrs == null) {
            return;
        }

        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableResources.BlurRoundedVolleyImageView, defStyle, 0);

        setBlurRadius(ta.getInt(R.styleable.BlurRoundedVolleyImageView_blurRadius, 0));

        ta.recycle();
    }

    /**
     * Each call reloads the image through loadImage(true), so the stored radius applies to the
     * next bitmap delivered to setBitmapDrawable.
     */
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        loadImage(true);
    }

    @Override
    protected void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
        if(bitmapDrawable == null) {
            return;
        }

        if(blurRadius > 0) {
            Bitmap targetBitmap = bitmapDrawable.getBitmap();

            Bitmap blurredBitmap = ImageBlur.applyBlur(getContext(), targetBitmap, blurRadius);

            // When ImageBlur gives back null, the original unblurred drawable is shown rather than
            // nothing.
            if(blurredBitmap == null) {
                super.setBitmapDrawable(bitmapDrawable);
                return;
            }

            // The blurred bitmap is wrapped with this view's resources, which also sets the
            // drawable's target density from them.
            bitmapDrawable = new BitmapDrawable(getResources(), blurredBitmap);
        }

        super.setBitmapDrawable(bitmapDrawable);
    }
}
