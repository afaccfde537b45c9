package com.android.volleyextend.imageloader;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.peldatia.android.linedeco.util.KeyboardUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * An ImageView that marks {@link RecyclingBitmapDrawable}s as displayed when they are set and as no longer displayed
 * when they are replaced, and releases its drawable when it is detached from the window.
 */
public class RecyclingImageView extends ImageView {

    /**
     * One instance is shared by all views. It is never a RecyclingBitmapDrawable, so setting it
     * only unmarks whatever was shown before.
     */
    private static final ColorDrawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
    
    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Whenever this view is detached from the window **/
    @Override
    protected void onDetachedFromWindow() {
        // Recycling runs before super, so the shown drawable is unmarked while the view is still
        // attached.
        this.recycle();
        super.onDetachedFromWindow();
    }

    /** Does some clean up by setting a transparent drawable, which marks the previous {@link RecyclingBitmapDrawable} as no longer displayed, and clearing the display list. */ 
    protected void recycle(){
        setImageDrawable(transparentDrawable);
        
        if( !KeyboardUtils.isEnabled() )
            this.clearDisplayList();
    }

    /** Marks the new drawable as displayed and the previous one as no longer displayed **/
    @Override
    public void setImageDrawable(Drawable drawable) {

        // Captured before super replaces it. The new drawable is marked before the old one is
        // unmarked, so when both are the same object the mark is set before it is cleared.
        final Drawable previousDrawable = this.getDrawable();
        super.setImageDrawable(drawable);

        // mark new drawable as displayed
        recycleDrawable(drawable, true);
        // mark previous drawable as no longer displayed
        recycleDrawable(previousDrawable, false);

    }

    /** Marks the previous drawable as no longer displayed **/
    @Override
    public void setImageResource(int resId) {

        final Drawable previousDrawable = getDrawable();
        // Only the previous drawable is unmarked. Drawables the framework builds from a resource
        // or URI are not RecyclingBitmapDrawables.
        super.setImageResource(resId);

        // mark previous drawable as no longer displayed
        recycleDrawable(previousDrawable, false);
    }

    /** Marks the previous drawable as no longer displayed **/
    @Override
    public void setImageURI(Uri uri) {

        final Drawable previousDrawable = getDrawable();
        super.setImageURI(uri);

        // mark previous drawable as no longer displayed
        recycleDrawable(previousDrawable, false);
    }

    /** Marks or unmarks a drawable, or every layer of a LayerDrawable, as displayed **/
    private static void recycleDrawable(Drawable drawable, boolean isDisplayed) {
        
            // A null drawable matches neither branch and is ignored.
            if (drawable instanceof RecyclingBitmapDrawable) {
                ((RecyclingBitmapDrawable) drawable).setDisplayed(isDisplayed);
            }
            else if (drawable instanceof LayerDrawable) {
                final LayerDrawable layerDrawable = (LayerDrawable) drawable;
                // Recurses, so RecyclingBitmapDrawables inside nested LayerDrawables are reached
                // as well.
                for (int i = 0, z = layerDrawable.getNumberOfLayers(); i < z; i++) {
                    recycleDrawable(layerDrawable.getDrawable(i), isDisplayed);
                }
            }
    }
    
    /** Calls View.clearDisplayList() through reflection if it exists **/
    private void clearDisplayList() {
        try {
            Class<View> viewType = View.class;
            // getDeclaredMethod finds the method only if View itself declares it. Where it is
            // absent, the exception is swallowed and recycle() skips this step.
            Method callback = viewType.getDeclaredMethod("clearDisplayList");
            callback.setAccessible(true);
            callback.invoke(this);
        } catch (NoSuchMethodException e) {
            // ignored

        } catch (InvocationTargetException e) {
            // ignored

        } catch (IllegalAccessException e) {
            // ignored

        }
    }
}
