/*
 * A LinearLayout that tells a registered listener when the back key passes through its key
 * dispatch. The event is not consumed, so normal handling goes on unchanged.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon.customWidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.peldatia.android.linedeco.util.logging.AppLog;

/**
 * this widget notify to listener that {back} key input
 * 
 */
public class FloatingLinearLayout extends LinearLayout {
    /**
     * Null until setOnBackKeyListener is called; while it is null, back presses are only logged.
     */
    private View.OnKeyListener backKeyListener;
    private static final String tag = FloatingLinearLayout.class.getSimpleName();

    public FloatingLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FloatingLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingLinearLayout(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AppLog.debug(tag, "dispatchKeyEvent:" + event.toString());
        // Only the down half of a press reaches the listener, so each press fires it once. The
        // listener's return value is ignored.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK && backKeyListener != null) {
            backKeyListener.onKey(this, event.getKeyCode(), event);
        }
        // The event always continues to the standard LinearLayout dispatch, so children and the
        // framework still receive the back key.
        return super.dispatchKeyEvent(event);
    }

    public void setOnBackKeyListener(View.OnKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }
}
