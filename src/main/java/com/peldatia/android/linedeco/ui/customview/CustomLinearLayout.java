/*
 * A LinearLayout that calls the registered RollingCallback's onRolled after every size change,
 * once the superclass has handled the new size.
 */
package com.peldatia.android.linedeco.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    /**
     * Only one listener is kept. setOnSizeChangedListener replaces it, and passing null turns
     * notifications off.
     */
    RollingCallback sizeChangedListener;
    public CustomLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if( sizeChangedListener != null ){
            sizeChangedListener.onRolled();
        }
    }

    public void setOnSizeChangedListener( RollingCallback listener ){
        sizeChangedListener = listener;
    }
}
