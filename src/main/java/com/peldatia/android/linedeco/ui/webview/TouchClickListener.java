/*
 * Turns a touch press and its release into a click on clickListener. It asks for focus from touch
 * on both down and up. It always returns false, so the view still handles every touch event
 * itself.
 */
package com.peldatia.android.linedeco.ui.webview;

import android.view.MotionEvent;
import android.view.View;

public class TouchClickListener implements View.OnTouchListener {
    private View.OnClickListener clickListener = null;
    private boolean pressed=false;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch(motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!view.hasFocus()) {
                    view.requestFocusFromTouch();
                }
                pressed=true;
                break;
            case MotionEvent.ACTION_UP:
                if(!view.hasFocus()) {
                    view.requestFocusFromTouch();
                }
                if(pressed && clickListener!=null) {
                    clickListener.onClick(view);
                }
                break;
        }

        // Move events after a down keep pressed set. An up, cancel or other action clears it, so a
        // later up with no down in front of it does not fire a click.
        if(motionEvent.getAction()!=MotionEvent.ACTION_MOVE &&
                motionEvent.getAction()!=MotionEvent.ACTION_DOWN)
            pressed=false;
        return false;
    }
}
