package com.peldatia.android.linedeco.feature;

import android.view.animation.Animation;

/**
 * When the slide exit animation ends, posts SlideExitRunnable, which removes the popup window.
 */
class SlideExitListener implements Animation.AnimationListener {

    final LoginPopupWindow parent;

    SlideExitListener(LoginPopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.popupLayout.post(new SlideExitRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
