/*
 * When the animation ends, sets both the overlay's progress bar and its progress view to GONE;
 * unlike the other hide listeners it forwards the end event to no further listener.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.View;
import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class HideViewsAnimationListener extends AnimationListenerAdapter {

    final ChangeIconOverlay owner;

    HideViewsAnimationListener(ChangeIconOverlay owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        owner.progressBar.setVisibility(View.GONE);
        owner.progressView.setVisibility(View.GONE);
    }
}
