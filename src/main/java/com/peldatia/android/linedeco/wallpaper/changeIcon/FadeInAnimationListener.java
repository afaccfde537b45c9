/*
 * When the animation it listens to ends, shows the overlay's head and hand views and then fades in
 * the tooltip. FadeInEndListener makes the tooltip visible once that fade ends.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.Mobile.wallpaper.R;
import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class FadeInAnimationListener extends AnimationListenerAdapter {

    final ChangeIconOverlay owner;

    FadeInAnimationListener(ChangeIconOverlay owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.conyHead.setVisibility(View.VISIBLE);
        owner.conyHand.setVisibility(View.VISIBLE);
        super.onAnimationEnd(animation);
        Animation fadeIn = AnimationUtils.loadAnimation(owner.getContext(), R.anim.fade_in);
        owner.tooltip.startAnimation(fadeIn);
        // The listener is attached right after startAnimation; both happen in this callback,
        // before the next frame runs the fade.
        fadeIn.setAnimationListener(new FadeInEndListener(this));
    }
}
