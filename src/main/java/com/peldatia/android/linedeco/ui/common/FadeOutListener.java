/*
 * Animation callback that sets the controller's panel to GONE when the 100 ms fade-out started by
 * hideWithAnimation ends.
 */
package com.peldatia.android.linedeco.ui.common;

import android.view.View;
import android.view.animation.Animation;

class FadeOutListener extends AnimationListenerAdapter {

    final EmptyViewController controller;

    FadeOutListener(EmptyViewController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        controller.emptyLayout.setVisibility(View.GONE);
    }

}
