/*
 * Animation callbacks for ModalAnimationHandler's hide animation, setting the container GONE at
 * both start and end. Marking it GONE at start makes the handler's visibility check treat it as
 * hidden while it still animates.
 */
package com.peldatia.android.linedeco.ui.common;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

    final ModalAnimationHandler handler;

    HideAnimationListener(ModalAnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        handler.container.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        handler.container.setVisibility(View.GONE);
    }
}
