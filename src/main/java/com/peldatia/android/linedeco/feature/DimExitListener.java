package com.peldatia.android.linedeco.feature;

import android.view.animation.Animation;

/**
 * When the dim exit animation ends, posts DimExitRunnable, which removes the popup window.
 */
class DimExitListener implements Animation.AnimationListener {

    final LoginPopupWindow parent;

    DimExitListener(LoginPopupWindow parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        parent.popupLayout.post(new DimExitRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // do nothing
    }
}
