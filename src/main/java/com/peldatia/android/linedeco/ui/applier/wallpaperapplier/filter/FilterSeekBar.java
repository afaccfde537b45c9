/*
 * SeekBar that remembers the last thumb drawable given to setThumb. WallpaperFilterActivity reads
 * its bounds to place a label above the thumb.
 */
package com.peldatia.android.linedeco.ui.applier.wallpaperapplier.filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class FilterSeekBar extends SeekBar {
    
    public FilterSeekBar(Context context) {
        super(context);
    }
    
    public FilterSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public FilterSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    /**
     * Null until setThumb has been called on this instance.
     */
    Drawable thumb;
    
    @Override
    public void setThumb(Drawable thumb) {
        super.setThumb(thumb);
        this.thumb = thumb;
    }
    
    public Drawable getSeekBarThumb() {
        return thumb;
    }
    
}
