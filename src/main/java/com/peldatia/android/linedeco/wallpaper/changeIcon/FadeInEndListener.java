/*
 * Completes the tooltip fade started by FadeInAnimationListener by setting the tooltip visible
 * when the fade ends, reaching the overlay through that listener's owner field.
 */
package com.peldatia.android.linedeco.wallpaper.changeIcon;

import android.view.View;
import android.view.animation.Animation;

import com.peldatia.android.linedeco.ui.common.AnimationListenerAdapter;

class FadeInEndListener extends AnimationListenerAdapter {
    final FadeInAnimationListener owner;

    FadeInEndListener(FadeInAnimationListener owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        owner.owner.tooltip.setVisibility(View.VISIBLE);
    }
}
