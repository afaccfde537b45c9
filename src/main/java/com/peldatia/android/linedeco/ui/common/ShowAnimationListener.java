/*
 * Animation callbacks for ModalAnimationHandler's show animation, setting the container VISIBLE at
 * both start and end. Marking it visible at start lets a hide request act even before the slide-in
 * finishes.
 */
package com.peldatia.android.linedeco.ui.common;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener implements Animation.AnimationListener {

    final ModalAnimationHandler handler;

    ShowAnimationListener(ModalAnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        handler.container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        handler.container.setVisibility(View.VISIBLE);
    }
}
