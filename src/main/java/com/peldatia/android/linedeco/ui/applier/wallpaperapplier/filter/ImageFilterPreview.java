/*
 * Compound view that inflates a layout with two image views, one for the unfiltered image and one
 * for the filtered image. The filtered image's opacity is set on its own, so the filter's strength
 * can be previewed without touching the original.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Mobile.wallpaper.R;

public class ImageFilterPreview extends FrameLayout {
    
    public ImageFilterPreview(Context context) {
        super(context);
        initViews();
    }
    
    public ImageFilterPreview(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }
    
    public ImageFilterPreview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    
    private ImageView originView;
    private ImageView filterView;
    
    /**
     * Inflates with attachToRoot true, so the layout's views become children of this frame before
     * the lookups. Both ids must exist in that layout.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.image_filter_preview_layout, this, true);
        
        originView = (ImageView) findViewById(R.id.originImage);
        filterView = (ImageView) findViewById(R.id.filterImage);
    }
    
    void setOriginImage(Bitmap bitmap) {
        originView.setImageBitmap(bitmap);
    }
    
    void setFilterImage(Bitmap bitmap) {
        filterView.setImageBitmap(bitmap);
    }
    
    /**
     * View.setAlpha needs API 11, and the annotation suppresses lint's API-level check. Alpha runs
     * from 0, transparent, to 1, opaque.
     */
    @SuppressLint("NewApi")
    void setFilterImageAlpha(float alpha) {
        filterView.setAlpha(alpha);
    }
}
