package com.peldatia.android.linedeco.ui.applier.themeapplier;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * The theme's icons laid over the wallpaper preview pager. It only shows them: touches go on to
 * the pager beneath, so the wallpapers can be swiped through the icons.
 */
public class IconPreviewGridView extends GridView {

    public IconPreviewGridView(Context context) {
        super(context);
    }

    public IconPreviewGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconPreviewGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return false;
    }
}
