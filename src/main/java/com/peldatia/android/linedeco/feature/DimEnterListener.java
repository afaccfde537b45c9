/*
 * Listener for the popup's dim-in animation. When the animation ends, it paints the popup's dim
 * layout translucent black. Start and repeat events are ignored.
 */
package com.peldatia.android.linedeco.feature;

import android.graphics.Color;
import android.view.animation.Animation;

class DimEnterListener implements Animation.AnimationListener {

    final ShowPopupRunnable parent;

    DimEnterListener(ShowPopupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing.
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.popupWindow.popupLayout.setBackgroundColor(Color.parseColor("#99000000"));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }

}
