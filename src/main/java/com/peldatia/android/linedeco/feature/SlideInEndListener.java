/*
 * Listener for the panel's slide-up animation. When the animation ends, it marks the popup's
 * animationView VISIBLE. Start and repeat events are ignored.
 */
package com.peldatia.android.linedeco.feature;

import android.view.View;
import android.view.animation.Animation;

class SlideInEndListener implements Animation.AnimationListener {

    final ShowPopupRunnable parent;

    SlideInEndListener(ShowPopupRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.popupWindow.animationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
