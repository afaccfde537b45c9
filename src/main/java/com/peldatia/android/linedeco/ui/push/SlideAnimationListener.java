/*
 * Applies each animated integer to one view's translation, on Y when vertical and on X otherwise,
 * so one listener class drives both slide directions.
 */
package com.peldatia.android.linedeco.ui.push;

import android.animation.ValueAnimator;
import android.view.View;

final class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    final boolean vertical;
    final View target;

    SlideAnimationListener(boolean vertical, View target) {
        this.vertical = vertical;
        this.target = target;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because HeadUpPopup builds its animator with ofInt.
        int value = (Integer)animation.getAnimatedValue();
        if (this.vertical) {
            this.target.setTranslationY(value);
        } else {
            this.target.setTranslationX(value);
        }
    }
}
